/*
 * Forwards the unit chosen in the distance unit dialog to the presenter; it does not refresh the
 * rows here.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.presentation.widget.dialog.unit.DistanceUnitDialog

internal class AccountSettingsDistanceUnitListener(private val activity: AccountSettingsActivity) : DistanceUnitDialog.DistanceSelectedListener {

    override fun onDistanceUnitSelected(distanceUnit: DistanceUnit) {
        activity.presenter.setDistanceUnit(distanceUnit)
    }

}

/*
 * Forwards the chosen weight unit to the presenter; unlike the gender listener, it does not
 * refresh the rows itself.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.presentation.widget.dialog.unit.WeightUnitDialog

internal class AccountSettingsWeightUnitListener(private val activity: AccountSettingsActivity) : WeightUnitDialog.WeightSelectedListener {

    override fun onWeightUnitSelected(weightUnit: WeightUnit) {
        activity.presenter.setWeightUnit(weightUnit)
    }
}

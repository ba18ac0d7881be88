/*
 * Passes the condition chosen in the dialog to the presenter, then calls hideProgress so the
 * wheelchair row is rebuilt, reading yes only for WHEELCHAIR.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalCondition
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalConditionDialog

class AccountSettingsPhysicalConditionListener(private val activity: AccountSettingsActivity) : PhysicalConditionDialog.Listener {

    override fun onConditionSelected(condition: PhysicalCondition) {
        activity.presenter.setPhysicalCondition(condition)
        activity.presenter.view.hideProgress()
    }
}

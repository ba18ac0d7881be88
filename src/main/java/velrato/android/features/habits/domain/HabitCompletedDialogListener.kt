/*
 * Answers the OK button of the habit completed dialog without any further action.
 */
package velrato.android.features.habits.domain

import android.app.Dialog
import velrato.android.common.presentation.widget.dialog.base.OkDialog

/**
 * Confirmation of the habit completed dialog. The dialog dismisses itself after OK, so there is
 * nothing more to do here.
 */
class HabitCompletedDialogListener : OkDialog.OkClickedListener {
    override fun onOkClicked(dialog: Dialog?) {
    }
}

/*
 * Reacts to a dialog being dismissed: caseId 0 hides the keyboard of a UserHeightDialog, and any
 * other value finishes the GroupDetailActivity held in target, closing that screen along with the
 * dialog.
 */
package app.dismiss

import android.content.DialogInterface
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity

/**
 * Dismiss listener shared by several screens; [caseId] selects what [target] is.
 */
class DialogDismissListener(@JvmField val target: Any?, @JvmField val caseId: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (caseId) {
            0 -> {
                val userHeightDialog = target as UserHeightDialog
                userHeightDialog.hideKeyboard()
            }
            else -> (target as GroupDetailActivity).finish()
        }
    }
}

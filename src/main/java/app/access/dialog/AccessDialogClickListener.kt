/*
 * Handles a press on any button of an access dialog, since which is ignored: type 0 opens the
 * account unlock page in a web page screen, and every other type opens password reset. Both paths
 * dismiss the dialog afterwards.
 */
package app.access.dialog

import android.content.DialogInterface

import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.aldeno.presentation.screen.access.aldeno.view.AccessView
import velrato.android.aldeno.pro.teamwave.R

class AccessDialogClickListener(val view: AccessView, val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                view.presenter.navigator.run {
                    val accountUnlockUrl = activity.getString(R.string.account_unlock_url)
                    val breadCrumb = activity.getString(R.string.unlock_account)
                    // Passes 19 as the request code and null as the last argument.
                    startActivityForResultWithTransition(WebPageActivity.createIntent(activity, accountUnlockUrl, breadCrumb, false), 19, null)
                }
                dialog.dismiss()
            }
            else -> {
                view.presenter.navigator.openPasswordReset()
                dialog.dismiss()
            }
        }
    }
}

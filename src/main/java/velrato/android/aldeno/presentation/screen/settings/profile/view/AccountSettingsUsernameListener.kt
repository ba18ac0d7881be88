/*
 * When the username dialog completes, calls hideProgress to reread every row, including the
 * username.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import velrato.android.common.presentation.widget.userProfile.EditUsernameDialog

internal class AccountSettingsUsernameListener(val activity: AccountSettingsActivity) : EditUsernameDialog.Listener {

    override fun onComplete() {
        activity.hideProgress()
    }

}

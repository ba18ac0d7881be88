package velrato.android.aldeno.presentation.screen.cma.customaccess.registration.view

import android.view.View

/**
 * Forwards a click to the activity's presenter, choosing social or normal sign-up by the action
 * code given at construction.
 */
class CmaCustomRegistrationClickListener(private val activity: CmaCustomRegistrationActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 starts the social sign-up, any other value the normal sign-up
        when (action) {
            0 -> activity.presenter.attemptSocialAccess()
            else -> activity.presenter.attemptNormalAccess()
        }
    }
}

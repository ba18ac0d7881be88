/*
 * Reacts to account-screen events by variant: variant 0 opens the image pick options only when the
 * network is connected, variant 1 handles an upload result, and any other variant shows the upload
 * error whatever value arrives.
 */
package app.coach

import velrato.android.aldeno.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter
import rx.functions.Action1

/**
 * Shared callback for the account screen; [variant] selects which action runs.
 */
class CoachHomeAccountAction(val presenter: CoachHomeAccountPresenter, val variant: Int) : Action1<Any?> {

    override fun call(t: Any?) {
        when (variant) {
            0 -> {
                if (presenter.networkDetector.isConnected()) {
                    presenter.view.showImagePickOptions()
                } else {
                    presenter.view.showNetworkRequiredError()
                }
            }
            1 -> {
                presenter.view.refreshUserProfileCard()

                // The profile card refreshes first for both outcomes; t must be a non-null
                // Boolean, and false also shows the upload error.
                if (!(t as Boolean)) {
                    presenter.view.showImageUploadError()
                }
            }
            else -> {
                presenter.view.showImageUploadError()
            }
        }
    }
}

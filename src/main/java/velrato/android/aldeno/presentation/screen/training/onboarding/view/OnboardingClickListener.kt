/*
 * Handles taps on the onboarding buttons: the get-started variant saves the selected display
 * density and opens the forward intent, while the default variant reveals the gesture
 * demonstration.
 */
package velrato.android.aldeno.presentation.screen.training.onboarding.view

import android.view.View

class OnboardingClickListener(private val activity: TrainingDetailsOnboardingActivity, private val getStarted: Boolean = false) : View.OnClickListener {

    override fun onClick(view: View) {
        if (getStarted) {
            activity.presenter.displayDensityInteractor.saveDisplayDensity(activity.presenter.view.getDisplayDensity())
            activity.presenter.view.openForwardIntent()
        } else {
            activity.presenter.view.showOnboardingContent()
        }
    }
}

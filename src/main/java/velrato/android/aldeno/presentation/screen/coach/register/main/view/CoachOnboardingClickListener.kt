/*
 * Handles onboarding clicks, with kind choosing the action. Kind 0 moves the pager forward one
 * step, or opens home once currentStep equals the last index. Any other kind calls
 * onCompleteClicked and then emits on RegisterNewCoachBus.signUpRequested.
 */
package velrato.android.aldeno.presentation.screen.coach.register.main.view

import android.view.View
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus

class CoachOnboardingClickListener(val activity: CoachOnboardingActivity, val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val presenter = activity.presenter
                if (presenter.currentStep == presenter.view.getLastIndex()) {
                    presenter.navigator.openHome()
                } else {
                    // currentStep is increased before goToPage, so the pager shows the new step.
                    presenter.currentStep++
                    presenter.view.goToPage(presenter.currentStep)
                }
            }
                else -> {
            activity.presenter.onCompleteClicked()
            RegisterNewCoachBus.signUpRequested.onNext(null)
                }
        }
    }
}

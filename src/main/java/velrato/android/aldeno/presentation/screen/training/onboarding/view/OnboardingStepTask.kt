/*
 * Runnable for one onboarding step: step 0 fills the step title and description with the
 * swipe-actions strings, and any other step starts the activity's gesture animation.
 */
package velrato.android.aldeno.presentation.screen.training.onboarding.view

import android.widget.TextView
import velrato.android.aldeno.pro.teamwave.R

internal class OnboardingStepTask(
    private val activity: TrainingDetailsOnboardingActivity,
    private val stepId: Int
) : Runnable {

    override fun run() {
        when (stepId) {
            // The views are looked up each run, so the activity's content view must already
            // contain these ids when this task runs.
            0 -> {
                activity.findViewById<TextView>(R.id.step_title)
                    .setText(R.string.training_detail_onboarding_swipe_actions_title)
                activity.findViewById<TextView>(R.id.step_description)
                    .setText(R.string.training_detail_onboarding_swipe_actions_description)
            }
            else -> activity.startGestureAnimation()
        }
    }
}

/*
 * Wraps a callback as a Runnable; every branch of the step switch invokes the same action, so each
 * run calls it once whatever stepId is.
 */
package velrato.android.aldeno.presentation.screen.training.onboarding.view

internal class OnboardingActionRunnable(
    private val action: () -> Unit,
    private val stepId: Int
) : Runnable {

    override fun run() {
        // 0: start action, 1: next action, otherwise: end action
        when (stepId) {
            0 -> action.invoke()
            1 -> action.invoke()
            else -> action.invoke()
        }
    }
}

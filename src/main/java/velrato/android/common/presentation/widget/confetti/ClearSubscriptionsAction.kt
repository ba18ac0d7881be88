/*
 * Clears the confetti view's subscriptions when invoked, stopping further confetti spawning.
 */
package velrato.android.common.presentation.widget.confetti

internal class ClearSubscriptionsAction(private val confettiView: ConfettiView) : () -> Unit {

    override fun invoke() {
        confettiView.subscriptions.clear()
    }
}

package velrato.android.ui.activity.presentation.screen.activity.player.presenter

/**
 * Zero-argument function object matching a () -> Unit callback.
 */
class PublishActivityInfoStrengthDataChangedRunnable : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}

/*
 * Drives the countdown UI: each tick shows the remaining fraction as a percentage, and the finish
 * starts the player.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown

class CountdownListener(private val activity: ActivityPlayerActivity) : ActivityPlayerCountdown.Listener {

    override fun onCountdownStarted() {
    }

    override fun onCountdownTick(duration: Int, remaining: Int) {
        activity.setProgressStyle(2)
        // Equals remaining / duration, e.g. duration 10 and remaining 3 give 0.3, shown as 30.
        val progress = 1 - (duration.toFloat() - remaining.toFloat()) / duration.toFloat()
        activity.setProgress(activity, progress * 100)
    }

    override fun onCountdownFinished() {
        activity.presenter.controlsPresenter.startPlayer()
    }
}

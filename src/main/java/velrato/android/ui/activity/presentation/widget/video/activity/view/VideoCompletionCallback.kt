package velrato.android.ui.activity.presentation.widget.video.activity.view

import velrato.android.logging.Logger

class VideoCompletionCallback(
    private val view: HackedVideoView,
    private val delayMillis: Int,
) : Runnable {
    override fun run() {
        Logger.logWithTag("run: videoCompletionCallback", null)

        view.onCompletionListener?.onCompletion(
            view.mediaPlayer,
        )

        // Reschedules itself while a player exists, so completion keeps being reported every
        // delayMillis until then.
        if (view.mediaPlayer != null) {
            view.handler?.postDelayed(this, delayMillis.toLong())
        }
    }
}

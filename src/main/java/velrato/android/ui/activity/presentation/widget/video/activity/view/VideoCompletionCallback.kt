package velrato.android.ui.activity.presentation.widget.video.activity.view

import velrato.android.logging.Logger

class VideoCompletionCallback(
    private val view: HackedVideoView,
    private val delayMillis: Int,
) : Runnable {
    override fun run() {
        Logger.logWithTag("run: videoCompletionCallback remove? ${view.isCallbackRemoved}", null)

        view.completionListener.onCompletion(
            view.mediaPlayer,
        )

        // Reschedules itself only while the callback hasn't been removed and a player exists, so
        // completion keeps being reported every delayMillis until then.
        if (!view.isCallbackRemoved && view.mediaPlayer != null) {
            view.videoHandler.postDelayed(this, delayMillis.toLong())
        }
    }
}

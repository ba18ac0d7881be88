/*
 * Ties HackedVideoView to its drawing surface: creation stores the holder and opens the video, a
 * change records the new size and may resume playback, and destruction drops the holder and
 * releases the view.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.view.SurfaceHolder

class SurfaceHolderCallback(
    private val view: HackedVideoView,
) : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        view.surfaceWidth = width
        view.surfaceHeight = height
        val isValidState = view.currentState == 3
        val hasValidSize = view.videoWidth == width && view.videoHeight == height
        // Playback starts only when a player exists, the state equals 3 and the surface exactly
        // matches the video size, and a pending seek position is applied before starting.
        if (view.mediaPlayer != null && isValidState && hasValidSize) {
            if (view.seekWhenPrepared != 0) {
                view.seekTo(view.seekWhenPrepared)
            }
            view.start()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        view.surfaceHolder = holder
        view.openVideo()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        view.surfaceHolder = null
        view.release()
    }
}

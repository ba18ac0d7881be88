/*
 * Handles MediaPlayer's prepared event for two video views chosen by type. Type 0 turns looping on
 * and hands control to the presenter. Any other type records the prepared state, enables pause and
 * seeking, and notifies the view's own prepared listener. It then applies any pending seek and the
 * video size, and starts playback when the target state asks for it.
 */
package app.video

import android.media.MediaPlayer
import android.view.View
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.video.activity.view.HackedVideoView

internal class VideoPreparedListener(
    private val view: View,
    private val type: Int
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        when (type) {
            0 -> with(view as ActivityVideoView) {
                mp.isLooping = true
                presenter.onVideoPrepared()
            }
            else -> with(view as HackedVideoView) {
                // prepared
                currentState = 2
                val duration = mp.duration
                // MediaPlayer reports -1 when no duration is available, so no completion callback
                // is scheduled then.
                if (duration != -1) {
                    startVideoCompletionCallback(duration)
                }

                canPause = true
                canSeekBackward = true
                canSeekForward = true

                onPreparedListener?.onPrepared(mediaPlayer)

                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight

                val seekToPosition = seekWhenPrepared
                // Zero means no seek is pending.
                if (seekToPosition != 0) {
                    seekTo(seekToPosition)
                }
                if (videoWidth != 0 && videoHeight != 0) {
                    holder.setFixedSize(videoWidth, videoHeight)
                    // Playback starts here only when the surface already matches the video size;
                    // when the size is unknown (zero), the target state alone decides.
                    if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                        // 3 is the playing state
                        if (targetState == 3) {
                            start()
                        } else if (!isPlaying && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                        }
                    }
                } else if (targetState == 3) {
                    start()
                }
            }
        }
    }
}

/*
 * Handles MediaPlayer info events for two video views chosen by type, returning whether each event
 * was handled. Type 0 reacts only to the start of video rendering and reports other events
 * unhandled. Any other type forwards every event to the view's own info listener and always
 * reports it handled.
 */
package app.video

import android.media.MediaPlayer
import android.view.View
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.video.activity.view.HackedVideoView

internal class VideoInfoListener(
    private val view: View,
    private val type: Int
) : MediaPlayer.OnInfoListener {

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int) = when (type) {
        0 -> with(view as ActivityVideoView) {
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    mp.isLooping = true
                    val videoPresenter = presenter
                    videoPresenter.log("onVideoRenderingStarted")
                    // When rendering starts, the view is paused or started to match the
                    // presenter's videoPlaying flag, and only then shown.
                    if (!videoPresenter.videoPlaying) {
                        videoPresenter.view.pause2()
                    } else {
                        videoPresenter.view.start2()
                    }
                    videoPresenter.view.showVideo()
                    true
                }
                else -> false
            }
        }
        else -> with(view as HackedVideoView) {
            onInfoListener?.onInfo(mp, what, extra)
            true
        }
    }
}

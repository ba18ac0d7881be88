/*
 * Declares what a video widget for an activity must support: showing and hiding the loader and
 * controls, local playback through a Uri, YouTube playback by id or Uri, fullscreen, and messages
 * for a missing video, network errors, disallowed playback and the become-pro offer. Callers drive
 * the widget only through these methods, and the nested Listener reports which become-pro message
 * type the user picked.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.net.Uri
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter

interface IActivityVideoView {
    fun hideLoader()

    fun showLoader()

    fun prepare()

    fun isPlaying(): Boolean

    fun setVideoUri(uri: Uri)

    fun start2()

    fun pause2()

    fun fadeOutStartPauseButton()

    fun release()

    fun getDuration(): Int

    fun showLoading()

    fun fadeInStartPauseButton()

    fun showControls()

    fun hideControls()

    fun fadeOutStill()

    fun showCompletion()

    fun onVideoCompleted()

    fun enterFullscreen()

    fun exitFullscreen()

    fun showThumbnail()

    fun loadYoutubeVideo(youtubeId: String)

    fun setSecondsCounterListener(listener: SecondsCounter.Listener)

    fun playVideo(videoUri: Uri)

    fun loadVideo(videoUri: Uri)

    fun restartVideo()

    fun showPlayButton()

    fun hidePlayButton()

    fun clearVideo()

    /**
     * Callers that pass only the info get autoplay on and playback not paused, so implementations
     * must handle both flags in any combination.
     */
    fun bindActivityInfo(info: ActivityInfo, shouldAutoPlay: Boolean = true, shouldPausePlayback: Boolean = false)

    /** Shows the start/pause button. */
    fun showStartPauseButton()

    /** Offers the become-pro message for the activity's animation. */
    fun showBecomeProMessage()

    fun playYouTubeVideo(uri: Uri)

    fun hideStill()

    fun resumeYouTubeVideo()

    fun pauseYouTubeVideo()

    fun replayYouTubeVideo()

    fun showNoVideoMessage()

    fun showNetworkError()

    fun showVideo()

    fun showPlaybackNotAllowed()

    interface Listener {
        fun onBecomeProMessageSelected(messageType: BecomeProController.BecomeProMessageType)
    }
}

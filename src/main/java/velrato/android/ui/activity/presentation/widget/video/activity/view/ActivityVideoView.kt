/*
 * A RelativeLayout that shows an activity's exercise video, either in a native video view
 * (hacked_video_view) or in an embedded YouTube player, together with a still thumbnail, a loader,
 * an overlay, a start/pause button and a countdown. The view does little on its own. It passes
 * clicks, preparation, info events and YouTube player callbacks to an injected presenter, and the
 * presenter drives the view back through the IActivityVideoView overrides. The presenter is
 * injected and bound in init outside edit mode. attachListener adds bus subscriptions to the
 * presenter's subscriptions, and cancelCountdown disposes them again.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndHide
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataBus
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataBus
import velrato.android.ui.activity.presentation.widget.dialog.ActivityUIDialogFactory
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.widget_activity_video_view.view.*

import javax.inject.Inject

class ActivityVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : RelativeLayout(context, attrs), IActivityVideoView {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var becomeProController: BecomeProController
    @Inject
    lateinit var lifecycle: Lifecycle
    @Inject
    lateinit var activity: AppCompatActivity

    /**
     * isPlaying returns this flag instead of asking either player, so it is only as accurate as
     * whatever code assigns it.
     */
    var playbackStarted = false

    /**
     * Receives the become-pro selection. It stays null until attachListener runs, and until then
     * the callback in showBecomeProMessage does nothing.
     */
    var listener: IActivityVideoView.Listener? = null

    @Inject
    lateinit var presenter: ActivityVideoViewPresenter
    @Inject
    lateinit var dialogFactory: ActivityUIDialogFactory

    /**
     * When false, showStartPauseButton and fadeInStartPauseButton return early.
     * fadeOutStartPauseButton and showPlayButton do not check it.
     */
    var controlsEnabled = true

    /** Set by hosts that show the video as a plain, still preview (no scrolling or zooming). */
    var disableScrollAndZoom = true

    init {
        // The layout is inflated without a parent and then added as a child, so the synthetic view
        // properties used below can find their views inside this layout.
        val videoView = LayoutInflater.from(context).inflate(R.layout.widget_activity_video_view, null, false)
        addView(videoView)
        video_click_overlay.setOnClickListener { presenter.onVideoClicked() }
        hacked_video_view.setOnPreparedListener { presenter.onVideoPrepared() }
        // Every info event from the native player calls onVideoBuffering, not just buffering
        // events. Returning false reports the event as unhandled.
        hacked_video_view.setOnInfoListener { _, _, _ -> presenter.onVideoBuffering(); false }

        // Injection is skipped in the layout editor, where the component graph is not available.
        if (!isInEditMode) {
            InjectorActivityUI.component(this).inject(this)
            presenter.view = this
        }
    }

    fun fadeOut(view: View) {
        val fadeOutAnimation = AlphaAnimation(1f, 0f)
        // fillAfter keeps the faded frame after the 200 ms animation ends. The view's alpha
        // property and its visibility stay unchanged.
        fadeOutAnimation.fillAfter = true
        fadeOutAnimation.duration = 200
        view.startAnimation(fadeOutAnimation)
    }

    /**
     * Clearing the presenter's subscriptions also drops the bus subscriptions made by
     * attachListener, so they come back only if attachListener is called again.
     */
    fun cancelCountdown() {
        countdown.hide()
        presenter.pauseVideo(false)
        presenter.youTubeLoading = false
        presenter.subscriptions.clear()
    }

    /**
     * Subscriptions are added only while presenter.enabled is true. Each call adds a new set
     * without removing the old one, so calling it twice before a clear delivers every bus event
     * twice.
     */
    fun attachListener(listener: IActivityVideoView.Listener) {
        this.listener = listener

        if (presenter.enabled) {
            presenter.subscriptions.add(
                    presenter.playerBus.subscribeToEndOfPlaylist { presenter.onActivityFinished() })
            presenter.subscriptions.add(
                    ActivityPlayerBus.endOfPlaylistSubject.subscribe {
                        presenter.onEndOfPlaylist()
                    })
            presenter.subscriptions.add(
                    presenter.cardioDataBus.subscribe(ActivityCardioDataBus.updateSubject) {
                        presenter.onStartedEditingCardioData()
                    })
            presenter.subscriptions.add(
                    presenter.strengthDataBus.subscribe(ActivityStrengthDataBus.activityInfoBus) {
                        presenter.onStartedEditingStrengthData()
                    })
        }
    }

    override fun setVideoUri(uri: Uri) {
        // The IFrame options turn off on-screen controls, related videos, annotations and
        // captions, so the YouTube player shows only the video.
        val videoOptions = IFramePlayerOptions.Builder()
                .controls(0)
                .rel(0)
                .ivLoadPolicy(0)
                .ccLoadPolicy(0)
                .build()
        // Captured here so onReady can log how long the player took to initialize.
        val startTime = System.currentTimeMillis()
        youtube_player_view.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                Logger.logWithLoggerTag("ActivityVideoView : youtube player init time : ${System.currentTimeMillis() - startTime}ms")
                presenter.onYouTubePrepared()
            }

            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
                // YouTube reports the duration in seconds as a float. For example, 12.5 becomes
                // 12500 ms. Marking the duration as known turns on the loop check in
                // onCurrentSecond.
                presenter.activityInfo.videoDurationMillis = (duration * 1000f).toInt()
                presenter.isVideoDurationKnown = true
                presenter.startActivityPlayback()
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                if (presenter.isVideoDurationKnown) {
                    // Restart shortly before the end so the video keeps looping
                    if (second * 1000f + 250 > presenter.activityInfo.videoDurationMillis) {
                        presenter.view.replayYouTubeVideo()
                    }
                }
            }

            // A pause made in the player itself is passed on as presenter.pauseVideo(true), and
            // PLAYING starts the activity playback. All other states are ignored.
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                if (state == PlayerConstants.PlayerState.PAUSED) {
                    presenter.pauseVideo(true)
                } else if (state == PlayerConstants.PlayerState.PLAYING) {
                    presenter.startActivityPlayback()
                }
            }
        }, true, videoOptions)
    }

    override fun showStartPauseButton() {
        if (!controlsEnabled) return

        // Alpha is set back to 1 along with visibility, so the button shows fully opaque whatever
        // alpha it had before.
        button_start_pause.alpha = 1f
        button_start_pause.visibility = View.VISIBLE
    }

    override fun showBecomeProMessage() {
        becomeProController.showMessage(BecomeProController.BecomeProMessageType.ACTIVITY_ANIMATION,
                object : BecomeProController.Listener {
                    override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                        listener?.onBecomeProMessageSelected(messageType)
                    }
                })
    }

    override fun fadeOutStartPauseButton() {
        if (button_start_pause.visibility == VISIBLE) {
            button_start_pause.fadeOutAndHide(200)
        }
    }

    override fun fadeInStartPauseButton() {
        if (!controlsEnabled) return
        try {
            // Any exception thrown while starting the fade is caught and ignored, so the button
            // may simply stay hidden.
            if (button_start_pause.visibility != VISIBLE) {
                button_start_pause.fadeIn(200)
            }
        } catch (e: Exception) {
        }
    }

    override fun fadeOutStill() {
        still?.let {
            // Fades only a still that is drawn and not GONE. Because fadeOut leaves alpha at 1,
            // this check alone does not stop a second fade.
            if (it.alpha > 0f && it.visibility != View.GONE) fadeOut(it)
        }
    }

    override fun showCompletion() {
        video_overlay.alpha = 1f
        video_overlay.visibility = VISIBLE
    }

    override fun loadYoutubeVideo(stillId: String) {
        val thumbnailUrl = imageLoader.loadThumbnail(stillId, ImageQualityPath.ACTIVITY_STILL_600_600)
        // The default still drawable is shown until the 600×600 thumbnail for stillId has loaded.
        thumbnailUrl.placeholder(R.drawable.ic_activity_still_default)
        thumbnailUrl.into(still)
    }

    override fun setSecondsCounterListener(listener: SecondsCounter.Listener) {
        // The listener is set and the count fixed at 3 seconds before startCounter, so the
        // listener receives every tick from the start.
        countdown.apply {
            secondsLeft = 3
            this.listener = listener
        }.startCounter()
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        // The click overlay has its own click listener, so it must be switched too, or clicks
        // would still reach the presenter.
        video_click_overlay.isClickable = clickable
    }

    override fun playVideo(videoUri: Uri) {
        // The YouTube view is made invisible rather than gone, so it keeps its place in the
        // layout. playYouTubeVideo, by contrast, sets the native view to gone.
        youtube_player_view.makeInvisible()
        hacked_video_view.setVisible()
        hacked_video_view.setVideoURI(videoUri)
    }

    override fun playYouTubeVideo(uri: Uri) {
        hacked_video_view.setGone()
        youtube_player_view.setVisible()

        // The commands are queued until the player is ready. The video is muted and loaded from
        // position 0, with the URI's string form used as the video id.
        youtube_player_view.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.mute()
                youTubePlayer.loadVideo(uri.toString(), 0f)
            }
        });
    }

    override fun restartVideo() {
        hacked_video_view.seekTo(0)
        hacked_video_view.start()
    }

    override fun bindActivityInfo(activityInfo: ActivityInfo, isSquatChallenge: Boolean, isForCountDown: Boolean) {
        presenter.log("onPlayActivityInfo")
        // The second argument to onPlayActivityInfo is always true from this view.
        presenter.onPlayActivityInfo(activityInfo, true, isSquatChallenge, isForCountDown)
    }

    override fun hideStill() {
        still.visibility = View.GONE
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun prepare() {
        hacked_video_view.pause()
    }

    override fun isPlaying(): Boolean {
        return playbackStarted
    }

    override fun getDuration(): Int {
        // Reports only the native video view's duration. For YouTube, the duration arrives through
        // onVideoDuration.
        return hacked_video_view.duration
    }

    override fun showLoading() {
        // Despite its name, this starts native playback and does not show any loading indicator.
        hacked_video_view.start()
    }

    override fun resumeYouTubeVideo() {
        youtube_player_view.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.mute()
                youTubePlayer.play()
            }
        });
    }

    override fun hideControls() {
        fadeOut(video_overlay)
    }

    override fun pauseYouTubeVideo() {
        youtube_player_view.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.pause()
            }
        });
    }

    override fun enterFullscreen() {
        // Only makes the native video view visible. No size or window change happens here.
        hacked_video_view.visibility = VISIBLE
    }

    override fun exitFullscreen() {
        // Only hides the loader.
        loader.visibility = View.GONE
    }

    override fun showPlayButton() {
        button_start_pause.visibility = View.VISIBLE
    }

    /**
     * Called by the loop check in onCurrentSecond. It seeks to 0 and plays again, so the clip
     * repeats without stopping.
     */
    override fun replayYouTubeVideo() {
        youtube_player_view.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.seekTo(0f)
                youTubePlayer.play()
            }
        });
    }

    override fun showNoVideoMessage() {
        // Short toast. The network error below uses the long duration.
        Toast.makeText(context, R.string.novideo, Toast.LENGTH_SHORT).show()
    }

    override fun clearVideo() {
        still.visibility = View.VISIBLE
    }

    override fun showNetworkError() {
        Toast.makeText(context, R.string.signuplogin_error_network_message, Toast.LENGTH_LONG).show()
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    /**
     * Starts the native player, the same call as showLoading.
     */
    override fun start2() {
        hacked_video_view.start()
    }

    override fun pause2() {
        hacked_video_view.pause()
    }

    /**
     * Releases the native player. After this, the native view needs a new URI before it can play
     * again.
     */
    override fun release() {
        hacked_video_view.release()
    }

    override fun showControls() {
        video_overlay.alpha = 1f
        video_overlay.visibility = VISIBLE
    }

    /** A YouTube video is stopped by pausing its player. */
    override fun onVideoCompleted() {
        pauseYouTubeVideo()
    }

    /**
     * Shows the still again. clearVideo does the same.
     */
    override fun showThumbnail() {
        still.visibility = View.VISIBLE
    }

    override fun loadVideo(videoUri: Uri) {
        // Sets the URI without changing which player is visible, unlike playVideo.
        hacked_video_view.setVideoURI(videoUri)
    }

    override fun hidePlayButton() {
        button_start_pause.visibility = View.GONE
    }

    override fun showVideo() {
        // Showing the video here only means removing the still that covers it.
        hideStill()
    }

    /** Pro-only content: the become-pro message is offered instead of the video. */
    override fun showPlaybackNotAllowed() {
        showBecomeProMessage()
    }
}

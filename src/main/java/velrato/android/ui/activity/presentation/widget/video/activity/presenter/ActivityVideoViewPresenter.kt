/*
 * Drives the video widget for one workout activity. It picks between a YouTube stream, a stored
 * local video file (downloaded when missing) and no video at all, and moves the view through
 * initial, downloading, playing and paused states. prepareActivityInfoForPlay must run first,
 * because the other methods read activityInfo. It starts Rx work whose results come back through
 * PresenterResultHandler into this presenter. Shared boolean flags record what is prepared,
 * playing or counting down. Every play path goes through playAfterCountdown, so an optional
 * countdown can gate it, and started playback is published on the player view bus.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataBus
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataBus
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalUriRetrieveInteractor
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalVideoDownloadInteractor
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStateDownloading
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStateInitial
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStatePaused
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.ActivityVideoViewStatePlaying
import velrato.android.ui.activity.presentation.widget.video.activity.model.state.State
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

@StabilityInferred(parameters = 0)
class ActivityVideoViewPresenter @Inject constructor() {

    /**
     * The injected fields are filled by member injection after construction, so none may be read
     * from the constructor.
     */
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var playerViewBus: ActivityPlayerViewBus

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    @Inject
    lateinit var cardioDataBus: ActivityCardioDataBus

    @Inject
    lateinit var strengthDataBus: ActivityStrengthDataBus

    @Inject
    lateinit var localUriRetrieveInteractor: LocalUriRetrieveInteractor

    @Inject
    lateinit var localVideoDownloadInteractor: LocalVideoDownloadInteractor

    /**
     * Set only by prepareActivityInfoForPlay; isPlaybackAllowed, pauseVideo and setState read it
     * directly and need it set first.
     */
    lateinit var activityInfo: ActivityInfo

    /**
     * When true, onVideoPrepared and onYouTubePrepared start playback themselves instead of
     * showing the initial state.
     */
    var autoPlay = false
    /**
     * Read by result handler 5: a failed local URI lookup starts a download only while this is
     * set; cleared whenever playback starts or a download begins.
     */
    var playAfterDownload = false
    /**
     * One-shot: the next play consumes it and shows or hides the play button instead of preparing
     * or showing controls.
     */
    var replayRequested = false
    /**
     * Consumed by the first playAfterCountdown call after a prepare, so at most one countdown runs
     * per prepare; manual play clears it.
     */
    var countdownEnabled = false
    var videoPrepared = false
    var videoPlaying = false
    /**
     * True from countdown start until it finishes or is hidden, which lets pauseVideo act before
     * videoPlaying is set.
     */
    var countingDown = false
    var enabled = true

    // YouTube
    var youTubePrepared = false
    /**
     * Reset to false whenever a different activity is prepared; when false, YouTube play paths
     * load the video by id rather than resume it.
     */
    var activityReady = false
    /**
     * Keeps result handler 8 from sending setVideoUri again while the YouTube player is still
     * preparing.
     */
    var youTubeLoading = false

    /**
     * Holds the download and URI lookup subscriptions started by this presenter.
     */
    var subscriptions = CompositeSubscription()

    lateinit var view: IActivityVideoView

    /** Set once the YouTube player has reported the video's duration. */
    var isVideoDurationKnown = false

    /** A tap on the video pauses it while it plays and plays it otherwise. */
    fun onVideoClicked() {
        if (videoPlaying) pauseVideo(true) else play2DVideo()
    }

    fun onVideoBuffering() {
        log("onVideoBuffering")
    }

    /** The activity ended: its video stops. */
    fun onActivityFinished() {
        pauseVideo(true)
    }

    /** The playlist ended: the video stops. */
    fun onEndOfPlaylist() {
        pauseVideo(true)
    }

    /** Editing the cardio data pauses the video. */
    fun onStartedEditingCardioData() {
        pauseVideo(true)
    }

    /** Editing the strength sets pauses the video. */
    fun onStartedEditingStrengthData() {
        pauseVideo(true)
    }

    /** Prepares [activityInfo] for play; a countdown runs first when [isForCountDown]. */
    fun onPlayActivityInfo(activityInfo: ActivityInfo, autoPlay: Boolean, isSquatChallenge: Boolean, isForCountDown: Boolean) {
        // Passes playAfterDownload as false, so a missing local file shows the initial state
        // instead of downloading.
        prepareActivityInfoForPlay(activityInfo, autoPlay, false, isForCountDown)
    }

    /**
     * True for any activity not marked pro-only, and for every activity when the user is a pro
     * member; e.g. a pro-only activity for a non-pro user returns false.
     */
    fun isPlaybackAllowed(): Boolean {
        return activityInfo.definition.isProOnly.not() || userDetails.isProMember
    }

    fun onVideoPrepared() {
        log("onVideoPrepared")
        videoPrepared = true
        // Resetting videoPlaying means the check below always passes, so a freshly prepared video
        // starts over.
        videoPlaying = false

        if (autoPlay && isPlaybackAllowed()) {
            log("playPreparedVideo")
            if (!videoPlaying) {
                playAfterCountdown {
                    setState(ActivityVideoViewStatePlaying())
                    if (replayRequested || activityInfo.isRepsBased()) {
                        replayRequested = false
                        view.showPlayButton()
                    } else {
                        view.prepare()
                    }

                    // The view's duration is stored before the info is published, so bus listeners
                    // receive the real video length.
                    activityInfo.defaultDuration = view.getDuration()
                    playerViewBus.publishInfo(activityInfo)
                    videoPlaying = true
                    playAfterDownload = false
                }
            }
        } else {
            showInitialState()
        }
    }

    /**
     * The YouTube counterpart of onVideoPrepared; result handler 8 calls it when the player was
     * already prepared.
     */
    fun onYouTubePrepared() {
        log("onYouTubePrepared")
        youTubePrepared = true
        youTubeLoading = false
        videoPlaying = false

        if (autoPlay && isPlaybackAllowed()) {
            if (!videoPlaying) {
                playAfterCountdown {
                    setState(ActivityVideoViewStatePlaying())
                    // activityReady separates a player already showing this activity (resume or
                    // replay) from one that still needs the video loaded.
                    if (activityReady) {
                        if (replayRequested || activityInfo.isRepsBased()) {
                            log("replayYouTubeVideoOnPreparedPlayer")
                            replayRequested = false
                            view.hidePlayButton()
                        } else {
                            log("resumeYouTubeVideoOnPreparedPlayer")
                            view.showControls()
                        }
                    } else {
                        log("playYouTubeVideoOnPreparedPlayer")
                        // Play the video by default
                        view.loadVideo(Uri.parse(activityInfo.definition.youtubeId!!))
                    }
                }
            } else {
                log("youtubeAlreadyPlaying")
            }
        } else {
            showInitialState()
        }
    }

    /**
     * Publishes only once activityReady is set, and clears autoPlay so later prepare callbacks do
     * not restart playback.
     */
    fun startActivityPlayback() {
        if (activityReady) {
            playerViewBus.publishInfo(activityInfo)
            videoPlaying = true
            autoPlay = false
            playAfterDownload = false
        }
    }

    /**
     * Force pauses the video
     */
    fun pauseVideo(alterState: Boolean) {
        // countingDown is included so a pause during a countdown still stops the player and the
        // elapsed duration.
        if (countingDown || videoPlaying) {
            log("pauseVideo")

            // YouTube players are stopped through onVideoCompleted, local videos through pause2.
            if (activityInfo.definition.hasYoutubeVideo) {
                view.onVideoCompleted()
            } else {
                view.pause2()
            }

            if (alterState) {
                setState(ActivityVideoViewStatePaused())
            }

            // Stop the elapsed duration
            setState(ActivityVideoViewStatePaused())

            // And pause it on the player bus to stop the elapsed duration of the activity
            playerViewBus
            ActivityPlayerViewBus.eventSubject.onNext(null)

            // Cleared last so a following onVideoClicked takes the play branch.
            videoPlaying = false
        }
    }

    /**
     * Tries four paths in order: cardio without video, a prepared YouTube player, a prepared local
     * video, and otherwise download or initial state.
     */
    fun play2DVideo() {
        if (!this::activityInfo.isInitialized) {
            Logger.recordMessage("play2DVideo - no activity info prepared")
            return
        }

        // Manual play never shows the countdown.
        countdownEnabled = false
        log("play2DVideo")
        if (!isPlaybackAllowed()) {
            view.showPlaybackNotAllowed()
            return
        }

        // For cardio training without video, publish its info on the player bus for potential further processing
        if (activityInfo.definition.isCardioWithoutVideo && view.isPlaying()) {
            log("playWithoutVideo")
            if (!videoPlaying) {
                playAfterCountdown {
                    setState(ActivityVideoViewStatePlaying())
                    playerViewBus.publishInfo(activityInfo)
                    videoPlaying = true
                    playAfterDownload = false
                }
            }
            return
        }

        if (youTubePrepared && activityInfo.definition.hasYoutubeVideo) {
            if (!videoPlaying) {
                playAfterCountdown {
                    setState(ActivityVideoViewStatePlaying())

                    if (activityReady) {
                        if (replayRequested || activityInfo.isRepsBased()) {
                            log("replayYouTubeVideoOnPreparedPlayer")
                            replayRequested = false
                            view.hidePlayButton()
                        } else {
                            log("resumeYouTubeVideoOnPreparedPlayer")
                            view.showControls()
                        }
                    } else {
                        log("playYouTubeVideoOnPreparedPlayer")
                        // Play the video by default
                        view.loadVideo(Uri.parse(activityInfo.definition.youtubeId!!))
                    }
                }
            } else {
                log("youtubeAlreadyPlaying")
            }
        } else if (videoPrepared) {
            log("playPreparedVideo")
            // For 2D videos
            if (!videoPlaying) {
                playAfterCountdown {
                    setState(ActivityVideoViewStatePlaying())

                    if (replayRequested || activityInfo.isRepsBased()) {
                        replayRequested = false
                        view.showPlayButton()
                    } else {
                        view.prepare()
                    }

                    activityInfo.defaultDuration = view.getDuration()
                    playerViewBus.publishInfo(activityInfo)
                    videoPlaying = true
                    playAfterDownload = false
                }
            }
        } else {
            // The download starts only for activities with a local video whose videoFileName is
            // absent from the app's filesDir; e.g. a deleted file leads to
            // startDownloadingVideo(true).
            val showDownloadScreen = activityInfo.definition.hasAldenoVideo && !File(context.filesDir,
                    activityInfo.definition.videoFileName!!).exists()
            if (showDownloadScreen) {
                startDownloadingVideo(true)
            } else {
                showInitialState()
            }
        }
    }

    /**
     * Called by onPlayActivityInfo and again by result handler 2 after a download; videoPrepared
     * is reset so a previous video's prepared state is not reused.
     */
    fun prepareActivityInfoForPlay(activityInfo: ActivityInfo, autoPlay: Boolean, playAfterDownload: Boolean,
                                   countdownEnabled: Boolean) {
        log("prepareActivityInfoForPlay")
        this.autoPlay = autoPlay
        this.playAfterDownload = playAfterDownload
        this.countdownEnabled = countdownEnabled
        videoPrepared = false

        // The player is reset with the still only on the first call or when the remoteId changes;
        // re-preparing the same activity keeps the YouTube player and activityReady.
        if (!this::activityInfo.isInitialized ||
                this.activityInfo.definition.remoteId != activityInfo.definition.remoteId) {
            activityReady = false
            view.loadYoutubeVideo(activityInfo.definition.stillId)
        }

        this.activityInfo = activityInfo

        view.showCompletion()

        if (activityInfo.definition.hasVideo) {
            log("getVideoUri")
            if (activityInfo.definition.hasYoutubeVideo) {
                view.fadeOutStartPauseButton()
                view.showLoader()
                log("getYouTubeUri")
                // Single.just emits on subscribe, so handler 8 runs with the parsed id before this
                // method returns.
                val subscription = Single.just(Uri.parse(activityInfo.definition.youtubeId!!))
                        .subscribe(PresenterResultHandler(this, 8), PresenterResultHandler(this, 9))

                subscriptions.add(subscription)
            } else {
                log("getLocalVideoUri")
                // The local lookup runs on the io scheduler after a 250 ms delay and reports on
                // the main thread; handler 4 plays the URI, handler 5 downloads or shows the
                // initial state.
                val subscription = localUriRetrieveInteractor.getResult(activityInfo)
                        .delay(250, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PresenterResultHandler(this, 4), PresenterResultHandler(this, 5))

                subscriptions.add(subscription)
            }
        } else {
            // if there is no video, forward it directly to the bus so it can be shown after countdown
            val showCardioCountdown = autoPlay && activityInfo.definition.isCardioWithoutVideo &&
                    isPlaybackAllowed() && view.isPlaying()
            if (showCardioCountdown) {
                log("playWithoutVideo")
                if (!videoPlaying) {
                    playAfterCountdown {
                        setState(ActivityVideoViewStatePlaying())
                        playerViewBus.publishInfo(this.activityInfo)
                        videoPlaying = true
                        this.playAfterDownload = false
                    }
                }
            } else {
                showInitialState()
            }
        }
    }

    /**
     * Runs function at once unless a countdown is enabled; otherwise it shows the thumbnail and
     * defers function until the seconds counter finishes.
     */
    fun playAfterCountdown(function: () -> Unit) {
        if (countdownEnabled) {
            // Cleared before the counter starts, so a later call in the same cycle runs its
            // function directly.
            countdownEnabled = false

            view.showThumbnail()

            countingDown = true
            view.setSecondsCounterListener(object : SecondsCounter.Listener {
                override fun onCountdownFinished() {
                    countingDown = false
                    function()
                }

                override fun onHidden() {
                    // A counter dismissed early pauses instead of running function; pauseVideo
                    // still sees countingDown as true here, so its guard passes.
                    pauseVideo(true)
                    countingDown = false
                }
            })
        } else {
            function()
        }
    }

    /**
     * Success goes to handler 2, which re-prepares the same activity with the current autoPlay and
     * countdownEnabled; failure goes to handler 3, which resets the view and releases it.
     */
    fun startDownloadingVideo(autoPlay: Boolean) {
        log("startDownloadingVideo")
        this.autoPlay = autoPlay
        setState(ActivityVideoViewStateDownloading())
        log("downloadVideo")
        // With this cleared and handler 2 passing false, a failed lookup after the download shows
        // the initial state instead of downloading again.
        playAfterDownload = false
        val subscription = localVideoDownloadInteractor
                .videoRequester
                .downloadVideo(activityInfo.definition.videoFileName!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PresenterResultHandler(this, 2), PresenterResultHandler(this, 3))

        subscriptions.add(subscription)
    }

    fun log(message: String) {
        // The hashCode in the tag keeps log lines of separate presenter instances apart.
        Logger.logWithLoggerTag("ActivityVideoViewPresenter#${hashCode()} : $message")
    }

    fun showInitialState() {
        setState(ActivityVideoViewStateInitial())
    }

    /**
     * Each State applies itself to the view for the current activity, so activityInfo must be set.
     */
    fun setState(state: State) {
        state.apply(view, activityInfo)
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun setPlayingState(presenter: ActivityVideoViewPresenter) {
            presenter.setState(ActivityVideoViewStatePlaying())
        }
    }
}

/*
 * Maps Brightcove player events to detail screen updates, and kind picks the reaction, so one
 * class serves every event the screen subscribes to. Some kinds switch into and out of the full
 * screen layout. Cast kinds suppress the pause overlay and forward remote progress. The completion
 * kinds report the finished workout to the presenter unless playFinished is already set.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import android.content.pm.ActivityInfo
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.android.gms.cast.framework.CastContext

internal class DetailEventListener(private val activity: VideoWorkoutDetailActivity, private val kind: Int) : EventListener {
    override fun processEvent(event: Event?) {
        when (kind) {
            0 -> {
                activity.showFullScreenLayout()
            }
            1 -> {
                activity.getPlayedDuration()
            }
            // Leaving full screen forces portrait and enables the orientation listener. That
            // listener switches back to sensor orientation once the reported angle falls outside
            // 20 to 320 degrees, for example at 10.
            2 -> {
                activity.showNormalLayout()
                activity.fullScreenEnabled = false
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                if (activity.orientationEventListener == null) {
                    activity.orientationEventListener = OrientationListener(activity)
                }
                activity.orientationEventListener?.enable()
                activity.presenter.setUpView(activity.presenter.inProgress)
            }
            3 -> {
                activity.suppressPauseOverlay = true
                activity.hideActionButtons()
                activity.hideCoachBottomBar()
                activity.resetPlayer()
                // Report the cast playback progress every 500 ms.
                val castContext = CastContext.getSharedInstance(activity)
                // Each progress report is divided down to whole seconds before it reaches the
                // presenter, so 90500 ms is reported as 90.
                castContext.sessionManager.currentCastSession!!.remoteMediaClient!!.addProgressListener(CastProgressListener(activity), 500)
            }
            4 -> {
                activity.suppressPauseOverlay = false
                activity.presenter.setUpView(activity.presenter.inProgress)
            }
            5 -> {
                val presenter = activity.presenter
                if (!activity.isLoaded()) {
                    activity.resetPlayer()
                }
            }
            6 -> {
                val presenter = activity.presenter
                activity.resetPlayer()
                activity.showProgress()
                presenter.view.hideLoader()
            }
            7 -> {
                activity.presenter.onVideoProgressUpdate(activity.getWatchedSeconds())
            }
            // Kinds 8 and 9 share the finish call, but only kind 8 also marks the activity as done
            // and sends the finish event, and it does so only for users who are not pro members.
            8 -> {
                val presenter = activity.presenter
                if (!presenter.playFinished) {
                    presenter.onVideoFinished()
                }
                if (!presenter.userDetails.isProMember) {
                    presenter.markVideoActivityAsDone()
                    presenter.sendVideoWorkoutFinishEvent("video")
                }
            }
            9 -> {
                val presenter = activity.presenter
                if (!presenter.playFinished) {
                    presenter.onVideoFinished()
                }
            }
            else -> {
                activity.savedOrientation = activity.getPlayedDuration()
            }
        }
    }
}

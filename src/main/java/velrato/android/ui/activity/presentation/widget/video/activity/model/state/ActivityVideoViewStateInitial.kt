/*
 * Resets the video widget: it leaves fullscreen, clears the video, then shows either the video
 * area or only the thumbnail.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStateInitial : State {
    override fun apply(view: IActivityVideoView, info: ActivityInfo) {
        logState("showInitialState")
        view.exitFullscreen()
        view.clearVideo()
        val definition = info.definition
        val isUserPlayingCardio = definition.isCardioWithoutVideo && view.isPlaying()
        // An activity without video gets the video area only if it is cardio and the view reports
        // it playing; every other video-less activity gets the thumbnail.
        if (!definition.hasVideo && !isUserPlayingCardio) {
            view.showThumbnail()
        } else {
            view.showVideo()
        }
    }
}

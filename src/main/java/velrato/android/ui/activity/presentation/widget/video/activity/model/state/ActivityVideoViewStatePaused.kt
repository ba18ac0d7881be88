/*
 * Sets the paused look of the video widget: it leaves fullscreen and fades the start/pause button
 * in, the reverse of the fade-out in the playing state.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStatePaused : State {
    override fun apply(view: IActivityVideoView, info: ActivityInfo) {
        logState("showPausedState")
        view.exitFullscreen()
        // For cardio without video the loader is left as it is.
        if (!info.definition.isCardioWithoutVideo) {
            view.hideLoader()
        }
        view.fadeInStartPauseButton()
    }
}

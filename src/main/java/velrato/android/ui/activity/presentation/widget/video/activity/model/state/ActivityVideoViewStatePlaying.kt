/*
 * Sets the playing look of the video widget: it leaves fullscreen, may hide the loader, and fades
 * the start/pause button out.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStatePlaying : State {
    override fun apply(view: IActivityVideoView, info: ActivityInfo) {
        logState("showPlayingState")
        view.exitFullscreen()
        // As in the paused state, cardio without video leaves the loader untouched; only other
        // activities hide it here.
        if (!info.definition.isCardioWithoutVideo) {
            view.hideLoader()
        }
        // In the playing state the start/pause button fades out, whatever the activity.
        view.fadeOutStartPauseButton()
    }
}

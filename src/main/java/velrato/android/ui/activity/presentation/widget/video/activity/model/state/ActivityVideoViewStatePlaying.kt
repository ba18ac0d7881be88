package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStatePlaying : State {
    override fun apply(view: IActivityVideoView, info: ActivityInfo) {
        logState("showPlayingState")
        view.exitFullscreen()
        if (!info.definition.isCardioWithoutVideo) {
            view.hideLoader()
        }
        // Starting and then stopping leaves a video activity started but not running in the
        // playing state.
        view.stop()
    }
}

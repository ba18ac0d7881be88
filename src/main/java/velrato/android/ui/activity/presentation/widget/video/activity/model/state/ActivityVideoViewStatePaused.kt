package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStatePaused : State {
    override fun apply(view: IActivityVideoView, info: ActivityInfo) {
        logState("showPausedState")
        view.exitFullscreen()
        // Cardio without video has nothing to start, so the start call is skipped for it.
        if (!info.definition.isCardioWithoutVideo) {
            view.onStart()
        }
        view.hideLoading()
    }
}

package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStateDownloading : State {
    override fun apply(view: IActivityVideoView, info: ActivityInfo) {
        logState("showDownloadingState")
        // Stopping before starting resets the view, so a downloading state always begins from a
        // fresh start rather than continuing earlier playback.
        view.onStop()
        view.onStart()
        view.showThumbnail()
    }
}

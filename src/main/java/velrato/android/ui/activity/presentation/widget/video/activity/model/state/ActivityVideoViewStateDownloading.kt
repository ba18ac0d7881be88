package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

class ActivityVideoViewStateDownloading : State {
    override fun apply(view: IActivityVideoView, info: ActivityInfo) {
        logState("showDownloadingState")
        // The loader is shown and hidden again before the thumbnail is shown, so a downloading
        // state always begins without the loader.
        view.showLoader()
        view.hideLoader()
        view.showThumbnail()
    }
}

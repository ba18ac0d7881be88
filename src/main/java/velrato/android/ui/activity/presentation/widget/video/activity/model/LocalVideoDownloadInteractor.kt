/*
 * Holds a VideoRequester, filled by member injection after the injectable constructor.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model

import velrato.android.common.domain.asset.requester.VideoRequester
import javax.inject.Inject

/**
 * Downloads activity videos into the app's files directory.
 */
class LocalVideoDownloadInteractor @Inject constructor() {

    @Inject
    lateinit var videoRequester: VideoRequester
}

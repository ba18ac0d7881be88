package velrato.android.features.vod.domain.sync

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.vod.domain.api.VideoOnDemandRequester
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper
import javax.inject.Inject

/**
 * Downloads the video-on-demand library and replaces the stored one with it.
 */
class DownloadVideoOnDemandContent @Inject constructor() {

    @Inject
    lateinit var requester: VideoOnDemandRequester

    @Inject
    lateinit var dataMapper: VideoOnDemandDataMapper

    suspend fun download() {
        val videos = requester.requestVideos()
        dataMapper.replaceAll(videos)
        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND, Timestamp.now())
    }
}

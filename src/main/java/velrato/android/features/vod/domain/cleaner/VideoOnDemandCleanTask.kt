/*
 * Clears the stored video library and then resets the VIDEO_ON_DEMAND timestamp, the same option
 * DownloadVideoOnDemandContent stamps after a successful download.
 */
package velrato.android.features.vod.domain.cleaner

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper
import javax.inject.Inject

/**
 * Removes the stored video-on-demand library; it is fetched again on the next sync.
 */
class VideoOnDemandCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var videoOnDemandDataMapper: VideoOnDemandDataMapper

    override suspend fun clean() {
        videoOnDemandDataMapper.deleteAll()
        resetTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND)
    }
}

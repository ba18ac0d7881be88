/*
 * Wraps the delete and insert operations on the video_on_demand_video table behind suspending
 * calls.
 */
package velrato.android.features.vod.domain.db

import velrato.android.common.data.db.DataMapper
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel
import velrato.android.features.vod.domain.db.operation.DeleteAllVideoOnDemandVideos
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos
import javax.inject.Inject

/**
 * Stores the videos of the video-on-demand library.
 */
class VideoOnDemandDataMapper @Inject constructor() : DataMapper() {

    /**
     * Replaces the stored library by the given videos.
     */
    suspend fun replaceAll(videos: List<VideoOnDemandVideoJsonModel>): Int {
        // The delete finishes before the insert starts; the result is the count the insert
        // operation returns.
        DeleteAllVideoOnDemandVideos().execute()
        return InsertVideoOnDemandVideos(videos).execute()
    }

    suspend fun deleteAll(): Int = DeleteAllVideoOnDemandVideos().execute()
}

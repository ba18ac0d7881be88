/*
 * Deletes every row of video_on_demand_video in one call, since no where clause is given.
 */
package velrato.android.features.vod.domain.db.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * A database operation that deletes all video-on-demand videos.
 */
class DeleteAllVideoOnDemandVideos : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("video_on_demand_video", null, null)
    }
}

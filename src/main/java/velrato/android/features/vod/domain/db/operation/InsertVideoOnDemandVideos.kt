package velrato.android.features.vod.domain.db.operation

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper
import velrato.android.features.vod.injection.component.DaggerVideoWorkoutDatabaseOperationComponent

import javax.inject.Inject

/**
 * Saves [VideoOnDemandVideoJsonModel]'s to the database.
 */
class InsertVideoOnDemandVideos(items: List<VideoOnDemandVideoJsonModel>) : AsyncDatabaseListTransaction<VideoOnDemandVideoJsonModel>(items) {

    @Inject
    lateinit var mapper: VideoWorkoutVodItemMapper

    /**
     * Field injection runs at construction, so mapper is set before any countItem call.
     */
    init {
        DaggerVideoWorkoutDatabaseOperationComponent(CommonInjector.applicationComponent).inject(this)
    }

    /** Writes one video; 1 for a written row, 0 otherwise. */
    override fun countItem(item: VideoOnDemandVideoJsonModel): Int {
        val database: SQLiteDatabase = database

        val newId = item

        // replace deletes and reinserts a row whose remote_id already exists, so inserting the
        // same video again updates it.
        val index: Long = database.replace(
            "video_on_demand_video",
            null,
            mapper.toContentValues(newId),
        )

        // replace returns -1 on failure, so this reports 1 for a written row and 0 otherwise.
        return if (index > 0) 1 else 0
    }
}

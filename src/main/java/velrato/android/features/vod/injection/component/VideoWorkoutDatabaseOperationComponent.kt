/*
 * Declares member injection for InsertVideoOnDemandVideos, which replaceAll constructs directly
 * with the video list.
 */
package velrato.android.features.vod.injection.component

import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos

/** Injects the video workout database operations, which run outside any screen. */
interface VideoWorkoutDatabaseOperationComponent {
    fun inject(insertVideoOnDemandVideos: InsertVideoOnDemandVideos)
}

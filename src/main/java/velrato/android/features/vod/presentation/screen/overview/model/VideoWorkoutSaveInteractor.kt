/*
 * Turns a chosen video workout into activity records for one day and stores them.
 * saveAsNewActivities calls createNewActivities to get ActivityInfo items. It then adjusts each
 * item's activity and inserts them all in a single InsertActivities call before returning them.
 * config.startFullScreen decides which source is used: one factory call per selected user, or a
 * single info loaded for the day.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.InsertActivities
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.mapNotNullParallel
import velrato.android.common.extensions.await
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import javax.inject.Inject

class VideoWorkoutSaveInteractor @Inject constructor() {
    @Inject
    lateinit var activityFactory: ActivityFactory

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /**
     * With startFullScreen set, createNewForDay runs once for each entry of selectedUsers, null
     * results are dropped and the lists are flattened, so two users yielding one info each give
     * two infos. An empty selectedUsers gives an empty list. Otherwise the result always holds
     * exactly one info from loadInfosForDay.
     */
    suspend fun createNewActivities(config: VideoWorkoutDetailActivity.Config, item: VideoWorkoutDetailItem, selectedDate: Timestamp): List<ActivityInfo> {
        return if (config.startFullScreen) {
            config.selectedUsers.mapNotNullParallel { userWeight ->
                activityFactory.createNewForDay(
                    userWeight, listOf(item.id), selectedDate
                )
            }.flatten()
        } else {
            listOf(ActivityFactory.loadInfosForDay(activityFactory, item.id, selectedDate).await())
        }
    }

    suspend fun saveAsNewActivities(config: VideoWorkoutDetailActivity.Config, item: VideoWorkoutDetailItem, selectedDate: Timestamp, markActivityCompleted: Boolean): List<Activity> {
        val infos = createNewActivities(config, item, selectedDate)
        val activities = infos.map {
            // Every info must carry an activity; the !! throws on null, and because the insert
            // comes after this map, nothing is stored in that case.
            val activity = it.activity!!

            // Only VOD videos get the video's remote id as external id (My plan joins it to
            // video_on_demand_video.remote_id) and the FOD_VIDEO origin; other content types keep
            // whatever the factory set.
            if (config.contentType == VideoWorkoutContentType.VOD_VIDEO) {
                activity.externalActivityId = config.videoId.toString()
                activity.externalOrigin = ExternalOrigin.FOD_VIDEO
            }

            // The completion state is set explicitly on both branches, so whatever state the
            // factory chose is always replaced.
            if (markActivityCompleted) {
                activity.markCompleted()
            } else {
                activity.markIncomplete()
            }

            // The duration always comes from the detail item, overriding any value the factory
            // set.
            activity.duration = item.duration
            activity.isFromVod = true
            // The original instance id is cleared so the saved activity is not linked to the
            // activity it was made from.
            activity.originalActivityInstanceId = null
            activity
        }

        // Runs only after every activity has been edited, so the stored rows include these
        // changes. An empty list still reaches execute.
        InsertActivities(activities).execute()

        return activities
    }
}

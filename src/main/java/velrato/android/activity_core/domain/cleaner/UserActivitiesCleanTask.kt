/*
 * Runs DeleteAllPlannedActivities, then calls resetTimestamp for the activity option. The injected
 * ActivityDataMapper is only read, and the delete builds its own operation object.
 */
package velrato.android.activity_core.domain.cleaner

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.DeleteAllPlannedActivities
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class UserActivitiesCleanTask @Inject constructor() : RepoCleanTask() {
    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        activityDataMapper
        DeleteAllPlannedActivities().execute()
        // Reached only after the delete completes without an exception.
        resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
    }
}

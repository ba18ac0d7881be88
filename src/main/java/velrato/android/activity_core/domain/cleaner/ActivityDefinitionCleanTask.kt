/*
 * Clears all stored activity definitions through DeleteAllActivityDefinitions, then calls the
 * inherited resetTimestamp for three sync options: plain, club and mine activity definitions. The
 * three resets run only after the delete returns.
 */
package velrato.android.activity_core.domain.cleaner

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.operation.DeleteAllActivityDefinitions
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class ActivityDefinitionCleanTask @Inject constructor() : RepoCleanTask() {
    @Inject
    lateinit var activityDefinitionDataMapper: ActivityDefinitionDataMapper

    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        activityDefinitionDataMapper
        // Because the delete runs first, an exception from it ends clean() before any timestamp is
        // reset.
        DeleteAllActivityDefinitions().execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
        resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
        resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE)
    }
}

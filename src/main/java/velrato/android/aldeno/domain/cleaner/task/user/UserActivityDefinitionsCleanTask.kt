/*
 * Clean step that deletes no rows at all. It only resets the ACTIVITY_DEFINITION_MINE option and
 * leaves the stored definitions in place.
 */
package velrato.android.aldeno.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * Resets the sync time of the user's own activity definitions, so the next sync downloads all of
 * them again.
 */
class UserActivityDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE)
    }
}

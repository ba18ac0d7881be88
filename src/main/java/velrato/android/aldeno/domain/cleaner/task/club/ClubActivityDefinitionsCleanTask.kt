/*
 * Clean step for club-owned activity definitions. The repository first looks up the definitions
 * that come from clubs, that result is passed to DeleteActivityDefinitions, and the club
 * definition sync timestamp is reset afterwards.
 */
package velrato.android.aldeno.domain.cleaner.task.club

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activitydefinition.operation.DeleteActivityDefinitions
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * Removes the activity definitions of the clubs.
 */
class ClubActivityDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var activityDefinitionDataMapper: ActivityDefinitionDataMapper

    override suspend fun clean() {
        // Only the club subset is removed, so definitions found by other repository queries stay
        // stored.
        DeleteActivityDefinitions(activityDefinitionRepository.findAllFromClubs()).execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
    }
}

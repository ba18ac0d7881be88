/*
 * Clean step for club plan definitions. It looks them up through the repository, deletes them by
 * local id and then resets the club plan definition timestamp.
 */
package velrato.android.aldeno.domain.cleaner.task.club

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByLocalId
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * Removes the plan definitions of the clubs.
 */
class ClubPlanDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    override suspend fun clean() {
        // The result of findAllFromClub is exactly what gets deleted. User and platform plan
        // definitions are removed by their own tasks with their own queries.
        DeletePlanDefinitionsByLocalId(planDefinitionRepository.findAllFromClub()).execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
    }
}

/*
 * Clean step for the user's own plan definitions. It finds them through the repository, deletes
 * them by local id and then resets the PLAN_DEFINITION_MINE timestamp.
 */
package velrato.android.aldeno.domain.cleaner.task.user

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByLocalId
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

/**
 * Removes the plan definitions created by the user.
 */
class UserPlanDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    override suspend fun clean() {
        // Only the result of findAllFromUser is deleted, so club and platform plan definitions
        // stay stored until their own tasks run.
        DeletePlanDefinitionsByLocalId(planDefinitionRepository.findAllFromUser()).execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
    }
}

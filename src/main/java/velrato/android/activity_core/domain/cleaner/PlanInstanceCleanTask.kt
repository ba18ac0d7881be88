/*
 * Deletes every stored plan instance through DeleteAllPlanInstances, then calls resetTimestamp for
 * the plan instance option, in that order. The mapper field is filled by field injection.
 */
package velrato.android.activity_core.domain.cleaner

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.operation.DeleteAllPlanInstances
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class PlanInstanceCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        planInstanceDataMapper
        DeleteAllPlanInstances().execute()
        // Skipped when the delete throws, so the timestamp stays untouched.
        resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_INSTANCE)
    }
}

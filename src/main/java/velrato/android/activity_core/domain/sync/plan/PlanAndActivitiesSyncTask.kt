/*
 * Chains four sync tasks into one Single and returns it both from the SyncTask override and from
 * executeAsSingle.
 */
package velrato.android.activity_core.domain.sync.plan

import rx.Single
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject

/**
 * The whole plan and activity sync, in the order the data depends on each other: plan
 * definitions, plan instances, activities, training sessions. One failing step fails the sync.
 */
class PlanAndActivitiesSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var planDefinitionSyncTask: PlanDefinitionSyncTask
    @Inject lateinit var planInstanceSyncTask: PlanInstanceSyncTask
    @Inject lateinit var activitySyncTask: ActivitySyncTask
    @Inject lateinit var trainingSessionSyncTask: TrainingSessionSyncTask

    override fun sync(): Single<Number> {
        // concat subscribes to each step only after the previous one has succeeded. last() keeps
        // only the final value, the one from the training session sync, and an error skips the
        // remaining steps.
        return Single.concat(
            planDefinitionSyncTask.sync(),
            planInstanceSyncTask.sync(),
            activitySyncTask.sync(),
            trainingSessionSyncTask.sync()
        ).last().toSingle()
    }

    /**
     * Returns exactly the Single that sync() builds.
     */
    fun executeAsSingle(): Single<Number> = sync()
}

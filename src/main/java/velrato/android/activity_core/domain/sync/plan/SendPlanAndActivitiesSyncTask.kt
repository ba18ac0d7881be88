/*
 * Builds one Single that runs seven injected send steps and then the training session send, one
 * after another. Each of the seven injected objects is wrapped in Single.create. The injected
 * fields must be set before sync is called, or lateinit access throws.
 */
package velrato.android.activity_core.domain.sync.plan

import rx.Single
import velrato.android.activity_core.domain.sync.activity.SendDeletedActivities
import velrato.android.activity_core.domain.sync.activity.SendUnSyncedActivities
import velrato.android.activity_core.domain.sync.activity.SendUpdatedActivities
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAllUserPlanDefinitions
import velrato.android.activity_core.domain.sync.planinstance.SendDeletedPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.SendUnsyncedPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.SendUpdatedPlanInstances
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject

/**
 * Sends only the local changes (nothing is downloaded): plan definitions, plan instances,
 * activities and updated training sessions, in that order.
 */
class SendPlanAndActivitiesSyncTask @Inject constructor() : SyncTask() {

    /**
     * Each of these is passed to Single.create, so its send runs only when concat subscribes to
     * it.
     */
    @Inject lateinit var sendAllUserPlanDefinitions: SendAllUserPlanDefinitions
    @Inject lateinit var sendUnsyncedPlanInstances: SendUnsyncedPlanInstances
    @Inject lateinit var sendDeletedPlanInstances: SendDeletedPlanInstances
    @Inject lateinit var sendUpdatedPlanInstances: SendUpdatedPlanInstances
    @Inject lateinit var sendDeletedActivities: SendDeletedActivities
    @Inject lateinit var sendUnSyncedActivities: SendUnSyncedActivities
    @Inject lateinit var sendUpdatedActivities: SendUpdatedActivities
    @Inject lateinit var trainingSessionSyncTask: TrainingSessionSyncTask

    override fun sync(): Single<Number> {
        // Plan definitions go out before the plan instances that name them by id. Within plan
        // instances and within activities, new items go first, then deletions, then updates.
        // last() keeps only the value of trainingSessionSyncTask.sendUpdated(), and an error skips
        // the remaining steps.
        return Single.concat<Number>(
            Single.create(sendAllUserPlanDefinitions),
            Single.create(sendUnsyncedPlanInstances),
            Single.create(sendDeletedPlanInstances),
            Single.create(sendUpdatedPlanInstances),
            Single.create(sendDeletedActivities),
            Single.create(sendUnSyncedActivities),
            Single.create(sendUpdatedActivities),
            trainingSessionSyncTask.sendUpdated()
        ).last().toSingle()
    }
}

/*
 * Walks the plan instances marked deleted, sends a delete request for each and waits for its
 * response, then removes the undone activities and the row when the server accepted or answered
 * 404. Everything runs blocking on the thread that subscribes.
 */
package velrato.android.activity_core.domain.sync.planinstance

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.DeleteUndoneActivitiesByPlanInstance
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.activity_core.domain.db.planinstance.operation.DeletePlanInstancesByRemoteId
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Sends the deletion of each plan instance marked deleted; once the server confirms it (or no
 * longer knows the instance) the local row and its undone activities are removed.
 */
class SendDeletedPlanInstances @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject lateinit var planInstanceRepository: PlanInstanceRepository
    @Inject lateinit var requester: PlanInstanceRequester
    @Inject lateinit var dataMapper: PlanInstanceDataMapper
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    override fun call(subscriber: SingleSubscriber<in Number>) {
        val onSuccess = OnSuccessLogTime<Number>(subscriber, "user deleted plan instances deleted")
        val onError = OnSyncError(subscriber)
        runBlocking {
            try {
                // An empty result leaves nothing to send and reports success straight away.
                for (planInstance in planInstanceRepository.findDeleted()) {
                    // toBlocking waits for this response before the next instance is sent.
                    val response = requester.deletePlanInstance(planInstance).toBlocking().value()
                    // Any other status leaves the row marked deleted, so it is sent again on the
                    // next run while the loop moves on.
                    if (response.isSuccessful || response.statusCode == 404) {
                        // Activities go first, then the plan instance row.
                        DeleteUndoneActivitiesByPlanInstance(planInstance).execute()
                        DeletePlanInstancesByRemoteId(listOf(planInstance)).execute()
                    }
                }
                onSuccess.call()
            } catch (error: Throwable) {
                Logger.recordException(error)
                onError.call(error)
            }
        }
    }
}

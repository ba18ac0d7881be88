/*
 * Sends each locally changed plan instance that has a remote copy to the server, one PUT at a
 * time, and marks each accepted one clean. Subscribing runs the whole loop inside runBlocking, so
 * the subscribing thread waits until every request has returned. The subscriber then gets either
 * success or the first error.
 */
package velrato.android.activity_core.domain.sync.planinstance

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.planinstance.request.PlanInstanceApiRequestPut
import velrato.android.activity_core.domain.api.planinstance.requestbody.PlanInstanceJsonRequestBody
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Sends the changes of plan instances the server already knows; each one the server accepted is
 * marked clean.
 */
class SendUpdatedPlanInstances @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject lateinit var planInstanceRepository: PlanInstanceRepository
    @Inject lateinit var dataMapper: PlanInstanceDataMapper
    @Inject lateinit var requester: PlanInstanceRequester

    override fun call(subscriber: SingleSubscriber<in Number>) {
        val onSuccess = OnSuccessLogTime<Number>(subscriber, "user updated plan instances synced")
        val onError = OnSyncError(subscriber)
        runBlocking {
            try {
                for (planInstance in planInstanceRepository.findUndeletedDirty()) {
                    // An instance with no remote id is sent with the id 0.
                    val request = PlanInstanceApiRequestPut(PlanInstanceJsonRequestBody(planInstance), planInstance.remoteId ?: 0L)
                    // toBlocking().value() waits for the Single; if it errors, the exception goes
                    // to the catch and the remaining instances are not sent.
                    val response = requester.executeApiRequest(request).toBlocking().value()
                    // A refused answer leaves the instance dirty, so a later run picks it up again
                    // while this loop moves on.
                    if (response.isSuccessful) {
                        dataMapper.markAsClean(planInstance)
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

/*
 * Fetches plan instances changed since the stored timestamp, deletes the ones flagged deleted by
 * remote id and inserts the rest, then gives the summed row count to the success handler that
 * moves the timestamp on.
 */
package velrato.android.activity_core.domain.sync.planinstance

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.operation.DeletePlanInstancesByRemoteId
import velrato.android.activity_core.domain.db.planinstance.operation.InsertPlanInstances
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject

/**
 * Downloads the plan instances changed since the last sync: the ones deleted on the server are
 * removed, the others inserted or updated; then the sync timestamp moves on.
 */
class DownloadPlanInstances @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject lateinit var requester: PlanInstanceRequester
    @Inject lateinit var dataMapper: PlanInstanceDataMapper

    override fun call(subscriber: SingleSubscriber<in Number>) {
        val options = CommonSyncTimestampTracker.Options.PLAN_INSTANCE
        // The stored timestamp is read once, when call runs, before the fetch.
        requester.fetchPlanInstances(CommonSyncTimestampTracker.loadTimestamp(options))
            .map { planInstances ->
                val (deleted, kept) = planInstances.partition { it.deleted }
                // runBlocking holds the thread delivering the response until both operations
                // finished.
                runBlocking {
                    // The delete runs before the insert; with 3 flagged and 7 kept instances the
                    // count is the rows each reports, e.g. 3 + 7 = 10. An exception from either
                    // reaches OnSyncError and the timestamp stays.
                    DeletePlanInstancesByRemoteId(deleted).execute() + InsertPlanInstances(kept).execute()
                }
            }
            .subscribe(CommonOnSuccessUpdateSyncTimestamp(subscriber, "plan instances downloaded", options), OnSyncError(subscriber))
    }
}

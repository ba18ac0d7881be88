/*
 * Replaces the local activity set with a fresh server download. All activities are fetched, those
 * flagged deleted are dropped, and the rest are inserted in one batch without checking for
 * existing rows. ActivitySyncTask uses it only when the ACTIVITY timestamp is zero, right after
 * deleting planned activities. call blocks its thread for the whole run and sends any throwable to
 * OnSyncError; otherwise it calls the timestamp updater with 0.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.operation.InsertActivities
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1

open class DownloadForceInsertActivities @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var activityRequester: ActivityRequester
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    open suspend fun fetchActivities() : List<Activity> {
        return activityRequester.fetchAll()
    }

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        runBlocking {
            try {
                val activities = fetchActivities()
                // When nothing is left after filtering, InsertActivities still runs, with an empty
                // list.
                val filteredActivities = activities.filter { activityItem ->  !activityItem.deleted }
                // Reading the mapper fails fast when it was not injected.
                activityDataMapper
                InsertActivities(filteredActivities).execute()
                val updater = createTimestampUpdater(singleSubscriber)
                updater.call(0)
            } catch (e: Throwable) {
                OnSyncError(singleSubscriber).call(e)
            }
        }
    }

    /**
     * Open so a subclass can swap the success action; it tracks the same ACTIVITY timestamp as
     * DownloadActivities.
     */
    open fun createTimestampUpdater(singleSubscriber: SingleSubscriber<in Long>) : Action1<in Int> {
        return CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "activities force inserted", CommonSyncTimestampTracker.Options.ACTIVITY)
    }
}

/*
 * Downloads every activity from the requester and merges them into the local database.
 * Server-deleted activities are removed by remote id. Each other activity is inserted when no
 * matching non-deleted row exists, or updated when its timestamp is strictly newer. call blocks
 * its thread while it fetches, builds one zipped Single of all the writes, runs it and then
 * reports through the ACTIVITY timestamp updater. Any throwable along the way, including a fetch
 * failure, goes to OnSyncError instead.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.common.data.db.SqlQueryBuilder

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.activity_core.domain.db.activity.operation.DeleteActivitiesByRemoteId
import velrato.android.activity_core.domain.db.activity.operation.UpdateActivitiesByRemoteId
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.extensions.RxJavaExtensionsUtils

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

open class DownloadActivities @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var repository: ActivityRepository
    @Inject lateinit var requester: ActivityRequester
    @Inject lateinit var dataMapper: ActivityDataMapper

    /**
     * Decides for one fetched activity from the row found by findFirst, which is null when none
     * exists: insert when absent, update by remote id when newer, otherwise emit 0 and write
     * nothing. A missing timestamp counts as 0. So an existing row at 1000 and an incoming one at
     * 1000 are skipped, an incoming 1500 replaces it, and two rows without timestamps are never
     * rewritten.
     */
    inner class InsertIfNewer(val activity: Activity) : Func1<Any?, Single<*>> {

        override fun call(existing: Any?): Single<*> {

            val oldActivity = existing as Activity?
            var shouldInsert = oldActivity == null
            if (!shouldInsert) {
                val newTimestamp = activity.timestamp?.getMillis() ?: 0L
                shouldInsert = newTimestamp > (oldActivity!!.timestamp?.getMillis() ?: 0L)
            }

            return if (!shouldInsert) {
                ScalarSynchronousSingle.create(0)
            } else if (oldActivity == null) {
                dataMapper.insertActivity(activity)
                        .map(ActivityQueryMapper.INT_VALUE)
            } else {
                UpdateActivitiesByRemoteId(activity, dataMapper.activityMapper.toContentValues(activity))
                        .asSingle()
                        .map(ActivityQueryMapper.INT_VALUE)
            }
        }
    }

    /**
     * Open so a subclass can supply the list without going through the requester.
     */
    open suspend fun fetchActivities(): List<Activity> {
        return requester.fetchAll()
    }

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        runBlocking {
            try {
                val activities = fetchActivities()
                val syncSingle = buildSyncSingle(activities)
                RxJavaExtensionsUtils.runSingleAsync(syncSingle)
                // The updater is invoked with 0 right after runSingleAsync returns, before control
                // leaves runBlocking.
                createTimestampUpdater(singleSubscriber).call(0)
            } catch (e: Throwable) {
                OnSyncError(singleSubscriber).call(e)
            }
        }
    }


    ////////////////////////////
    // HELPER METHODS BELOW ////
    ////////////////////////////

    open fun createTimestampUpdater(singleSubscriber: SingleSubscriber<in Long>) : Action1<in Int> {
        // Uses the same ACTIVITY option that ActivitySyncTask reads to choose between force insert
        // and this incremental download.
        return CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "activities downloaded", CommonSyncTimestampTracker.Options.ACTIVITY)
    }

    /**
     * An empty download yields a Single that emits null and writes nothing. Otherwise the list
     * holds one delete Single for all deleted activities, built even when there are none, followed
     * by one lookup per remaining activity. For 3 fetched activities with 1 deleted, that is 3
     * Singles zipped together.
     */
    private fun buildSyncSingle(activities: List<Activity>): Single<*> {
      return if (activities.isEmpty()) {
            ScalarSynchronousSingle.create<Any?>(null)
        } else {
            val deletedActivities = ArrayList<Activity>()
            val insertingNotDeletedActivities = ArrayList<Activity>()
            for (activity in activities) {
                if (activity.deleted) {
                    deletedActivities.add(activity)
                } else {
                    insertingNotDeletedActivities.add(activity)
                }
            }
            val singlesList = ArrayList<Single<*>>()
            // Reading the mapper fails fast when it was not injected.
            dataMapper
            val removeSingle = DeleteActivitiesByRemoteId(deletedActivities).asSingle()
                    .map(ActivityQueryMapper.INT_VALUE)
            singlesList.add(removeSingle)
            val checkingSinglesList = ArrayList<Single<*>>()
            for (activity in insertingNotDeletedActivities) {
                val activityRepository = repository
                val query = SqlQueryBuilder().selectAll()
                query.from("actinst")
                query.where("actinstid")
                // A null activityInstanceId throws here, and the exception reaches OnSyncError
                // through the catch in call.
                query.equalTo(activity.activityInstanceId!!)
                query.and(ActivityTable.DELETED)
                query.equalTo(0)
                query.limit(1)
                val singleItem = activityRepository.findFirst(query.build())
                        .flatMap(InsertIfNewer(activity))
                        .map(ActivityQueryMapper.INT_VALUE)
                checkingSinglesList.add(singleItem)
            }
            singlesList.addAll(checkingSinglesList)
            Single.create(ZipSinglesAction(singlesList))
        }
    }
}

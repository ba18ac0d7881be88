/*
 * Runs one activity sync pass as a Single. When subscribed, SyncActivities first picks a download
 * step, then chains four steps in fixed order: send local deletions, send unsynced activities,
 * download, send updates. The stored ACTIVITY sync timestamp decides the download step. Zero means
 * planned activities are wiped and everything is force inserted; otherwise an incremental download
 * runs only when sync is permitted. The outer subscriber never sees the steps' items, only what
 * OnSyncError and OnSuccessLogTime report.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.activity_core.domain.db.activity.operation.DeleteAllPlannedActivities
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.Single
import rx.SingleSubscriber
import rx.functions.Actions
import rx.internal.util.ScalarSynchronousSingle
import rx.schedulers.Schedulers

class ActivitySyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var sendDeletedActivities: SendDeletedActivities
    @Inject lateinit var sendUnSyncedActivities: SendUnSyncedActivities
    @Inject lateinit var downloadActivities: DownloadActivities
    @Inject lateinit var sendUpdatedActivities: SendUpdatedActivities
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var downloadForceInsertActivities: DownloadForceInsertActivities
    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor

    /**
     * The Single's result passes through TaggedFunc1, tagged with this task, before it reaches the
     * caller; the cast only widens the mapped type back to Single<Number>.
     */
    override fun sync(): Single<Number> = Single.create(SyncActivities()).map(TaggedFunc1(this, 4)) as Single<Number>

    inner class SyncActivities : Single.OnSubscribe<Number> {

        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            Logger.logWithLoggerTag("Run activity sync task")
            // Defaults to a Single that emits 0L at once, so the concat below still has four
            // sources when the download is skipped or not permitted.
            var downloadSingle: Single<out Number> = ScalarSynchronousSingle.create(0L)
            if (!userDetails.isActivityDownloadSkipped()) {
                val activitySyncTimestamp = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY).getMillis()
                // A zero timestamp is handled as never synced; runBlocking makes the delete of
                // planned activities finish before the force insert is even built.
                if (activitySyncTimestamp == 0L) {
                    runBlocking {
                        // Reading the mapper fails fast when it was not injected.
                        activityDataMapper
                        DeleteAllPlannedActivities().execute()
                    }
                    downloadSingle = Single.create(downloadForceInsertActivities)
                } else {
                    if (syncPermissionInteractor.isSyncPermitted()) {
                        downloadSingle = Single.create(downloadActivities)
                    }
                }
            }
            val deletedSingle = Single.create(sendDeletedActivities)
            val newSingle = Single.create(sendUnSyncedActivities)
            val updatedSingle = Single.create(sendUpdatedActivities)
            // Concat subscribes to each Single only after the previous one succeeds, so an error
            // in any step stops every later step and goes to OnSyncError.
            val allSingles = Single.concat(deletedSingle, newSingle, downloadSingle, updatedSingle)
            // call returns right after subscribing, and the outer subscriber is notified later
            // from an IO thread; per-step values are dropped by the empty action.
            allSingles.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty<Number, Any, Any, Any, Any, Any, Any, Any, Any>(), OnSyncError(singleSubscriber),
                            OnSuccessLogTime<Any>(singleSubscriber, "activity sync task finished"))
        }
    }
}

/*
 * Defines the worker that runs when the app goes to the background. createSyncSingle zips three
 * tasks together, onAfterSync sets the analytics user properties, and finishSync records the
 * TO_BACKGROUND_SYNC timestamp before handing over to the base class. prepareSync injects
 * everything these hooks use.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.features.progress.domain.sync.bodymetric.SendBodyMetricSyncTask
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import javax.inject.Inject
import rx.Single

/**
 * Runs when the app goes to the background: pushes the local plans, activities and body metrics,
 * refreshes the device registration and the analytics user properties.
 */
class FitnessToBackgroundSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject lateinit var sendPlanAndActivitiesSyncTask: SendPlanAndActivitiesSyncTask

    @Inject lateinit var sendBodyMetricSyncTask: SendBodyMetricSyncTask

    @Inject lateinit var deviceRegistrationSyncTask: DeviceRegistrationSyncTask

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject lateinit var userDetails: UserDetails

    /**
     * Lazy, so the same type object from the enum is returned on every call.
     */
    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.TO_BACKGROUND_SYNC.type
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /**
     * Has to run before the hooks below, because they read the lateinit fields.
     */
    override fun prepareSync() {
        Injector.get().injectFitnessToBackgroundSyncWorker(this)
    }

    override fun createSyncSingle(): Single<Number> {
        // The explicit type arguments fix all three sources and the result as Number. The three
        // sends run side by side, and the step succeeds only if all three do, emitting
        // SYNC_STEP_SUCCESS_HTTP_OK.
        return Single.zip<Number, Number, Number, Number>(
            sendPlanAndActivitiesSyncTask.fullSync,
            sendBodyMetricSyncTask.fullSync,
            deviceRegistrationSyncTask.fullSync
        ) { _, _, _ -> SYNC_STEP_SUCCESS_HTTP_OK }
    }

    /**
     * A suspend hook, so setUserProperties may suspend; it is not part of the zipped single and
     * does not affect its result.
     */
    override suspend fun onAfterSync() {
        analyticsInteractor.setUserProperties()
    }

    override fun finishSync(): ListenableWorker.Result {
        // The timestamp uses Timestamp.now() and is saved before super.finishSync builds the
        // result, so it is recorded every time this method runs.
        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.TO_BACKGROUND_SYNC, Timestamp.now())
        return super.finishSync()
    }
}

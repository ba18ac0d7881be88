/*
 * Pushes local activity and body-metric changes as a background worker. After prepareSync injects
 * the tasks, createSyncSingle builds two send operations, combines them with ZipSinglesAction and
 * reduces the result to a single number. The worker always asks to trigger an auto sync, and only
 * coaching users bypass the high-load check.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.features.progress.domain.sync.bodymetric.SendBodyMetricSyncTask
import velrato.android.aldeno.data.injection.Injector

import javax.inject.Inject

import rx.Single

class FitnessChallengeUpdateSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject internal lateinit var sendPlanAndActivitiesSyncTask: SendPlanAndActivitiesSyncTask

    @Inject internal lateinit var sendBodyMetricSyncTask: SendBodyMetricSyncTask

    @Inject internal lateinit var userDetails: UserDetails

    @Inject internal lateinit var activityRepository: ActivityRepository

    override fun prepareSync() {
        Injector.getEventInjector().inject(this)
    }

    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.CHALLENGE_UPDATE_SYNC.type
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType {
        return syncType
    }

    /**
     * Returns true unconditionally, so this worker type always requests the auto sync.
     */
    override fun shouldTriggerAutoSync(): Boolean {
        return true
    }

    /**
     * True only when the user has coaching features; all other users stay subject to the base
     * class's high-load check.
     */
    override fun shouldSkipHighLoadCheck(): Boolean {
        return userDetails.hasCoachingFeatures()
    }

    override fun createSyncSingle(): Single<Number> {
        val actions = ArrayList<Single<*>>()
        // The send starts only after hasActivities emits; the emitted value is not inspected, and
        // an error from hasActivities fails this Single instead.
        actions.add(activityRepository.hasActivities().flatMap { sendPlanAndActivitiesSyncTask.sync() })
        actions.add(sendBodyMetricSyncTask.sync())

        // The zipped results are discarded and mapped to 0, which is the Number the worker
        // reports.
        return Single.create(ZipSinglesAction(actions)).map<Number> { 0 }
    }
}

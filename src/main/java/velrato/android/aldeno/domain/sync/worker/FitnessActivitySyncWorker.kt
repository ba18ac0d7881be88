/*
 * Runs the activity sync as a background worker. Once prepareSync has injected the dependencies,
 * createSyncSingle runs a full plan-and-activities sync only for users with coaching features; for
 * everyone else it reports success without doing any work.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.googlefit.GoogleFitSyncTask

import javax.inject.Inject

import rx.Single

class FitnessActivitySyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject internal lateinit var googleFitSyncTask: GoogleFitSyncTask

    @Inject internal lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask

    @Inject internal lateinit var userDetails: UserDetails

    override fun prepareSync() {
        // Fills the @Inject fields; this must happen before createSyncSingle reads userDetails,
        // because reading a lateinit field before it is assigned throws
        // UninitializedPropertyAccessException.
        Injector.getEventInjector().inject(this)
    }

    /**
     * Computed once on first access and then reused for the lifetime of this worker instance.
     */
    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.ACTIVITY_SYNC.type
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType {
        return syncType
    }

    override fun createSyncSingle(): Single<Number> {
        return if (userDetails.hasCoachingFeatures()) {
            planAndActivitiesSyncTask.fullSync
        } else {
            // For non-coaching users the Single succeeds at once with SYNC_STEP_SUCCESS_HTTP_OK,
            // so the worker still finishes with a success value.
            Single.create<Number> { it.onSuccess(SYNC_STEP_SUCCESS_HTTP_OK) }
        }
    }
}

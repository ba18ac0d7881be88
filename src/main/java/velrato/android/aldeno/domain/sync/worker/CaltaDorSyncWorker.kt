/*
 * Runs the coach-clients background sync as a WorkManager worker. prepareSync injects the task,
 * and it must run before createSyncSingle reads the lateinit field. The sync itself is whatever
 * single the injected task builds. When the worker finishes, the nested action stamps the general
 * sync time and clears the all-coach-clients timestamp, then the parent's finish result is
 * returned.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask
import javax.inject.Inject
import rx.Single

class CaltaDorSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject
    lateinit var coachClientSyncTask: CoachClientSyncTask
    private val syncType by lazy { FitnessSyncWorkerType.COACH_CLIENTS_SYNC.type }

    override fun prepareSync() {
        Injector.component().inject(this)
    }

    override fun createSyncSingle(): Single<Number> = coachClientSyncTask.buildSyncSingle()

    override fun finishSync(): Result {
        createOnSuccessAction.call()
        return super.finishSync()
    }

    /**
     * Auto-sync is requested unconditionally for this worker type.
     */
    override fun shouldTriggerAutoSync() = true

    /**
     * Created while the worker is constructed, so finishSync can call it without any setup.
     */
    private val createOnSuccessAction = CreateOnSuccessAction(this)

    class CreateOnSuccessAction internal constructor(private val worker: CaltaDorSyncWorker) :
        OnSuccessLogTime<Any>("total time") {
        override fun call() {
            super.call()

            CommonSyncTimestampTracker.saveTimestamp(
                CommonSyncTimestampTracker.Options.SYNC,
                Timestamp.factory.now()
            )
            CommonSyncTimestampTracker.resetTimestamp(
                CommonSyncTimestampTracker.Options.ALL_COACH_CLIENTS
            )
        }
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType
}

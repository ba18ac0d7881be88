/*
 * Runs the notification sync task as a worker: the task is injected in prepareSync and its
 * fullSync is returned as is, under the NOTIFICATION_SYNC type.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.notification.NotificationSyncTask
import javax.inject.Inject
import rx.Single

/**
 * Downloads the notifications of the notification centre.
 */
class FitnessNotificationSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject lateinit var notificationSyncTask: NotificationSyncTask

    /**
     * Lazy, so the type is taken from the enum on first use and reused afterwards.
     */
    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.NOTIFICATION_SYNC.type
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /**
     * Has to run before createSyncSingle, which reads the lateinit notificationSyncTask.
     */
    override fun prepareSync() {
        Injector.get().injectFitnessNotificationSyncWorker(this)
    }

    override fun createSyncSingle(): Single<Number> = notificationSyncTask.fullSync
}

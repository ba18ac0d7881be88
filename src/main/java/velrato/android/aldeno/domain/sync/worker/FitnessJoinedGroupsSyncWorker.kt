/*
 * Runs the joined groups sync task as a worker: prepareSync injects the task, and createSyncSingle
 * returns its fullSync unchanged under the JOINED_GROUPS_SYNC type.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.group.JoinedGroupsSyncTask
import javax.inject.Inject
import rx.Single

/**
 * Downloads the groups the user has joined (community tab).
 */
class FitnessJoinedGroupsSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject lateinit var joinedGroupsSyncTask: JoinedGroupsSyncTask

    /**
     * Lazy, so every getWorkerType call returns the one type object taken from the enum.
     */
    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /**
     * Has to happen before createSyncSingle, which reads the lateinit task field.
     */
    override fun prepareSync() {
        Injector.get().injectFitnessJoinedGroupsSyncWorker(this)
    }

    override fun createSyncSingle(): Single<Number> = joinedGroupsSyncTask.fullSync
}

/*
 * Schedules sync workers as WorkManager unique work named by each type's SyncType and hands back
 * LiveData of that queue's work infos. enqueueSyncWorker does all the enqueuing, and the other
 * public methods and the static companion functions delegate to it with the default KEEP policy.
 * The lateinit context must be injected before any call. isSyncInProgress reads the same queue
 * synchronously.
 */
package velrato.android.common.domain.sync.worker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import javax.inject.Inject

class SyncWorkerManager @Inject constructor() {

    @Inject
    lateinit var context: Context

    fun isSyncInProgress(syncType: SyncType): Boolean {
        // get() blocks the calling thread until WorkManager answers, and it can throw if the
        // lookup is interrupted or fails.
        val workInfos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(syncType.type).get()
        // An empty queue, or one holding only finished work, returns false.
        return workInfos.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING  }
    }

    fun enqueueSyncWorker(
        type: SyncWorkerType,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP
    ): LiveData<MutableList<WorkInfo>> {
        val worker = OneTimeWorkRequest.Builder(type.workerClass).build()

        val workManager = WorkManager.getInstance(context)
        // The unique name is the SyncType's type, so different SyncWorkerTypes that share a
        // SyncType share one queue. KEEP drops the new request while work there is pending or
        // running, and APPEND chains it after that work.
        workManager.beginUniqueWork(type.syncType.type, existingWorkPolicy, worker).enqueue()
        return workManager.getWorkInfosForUniqueWorkLiveData(type.syncType.type)
    }

    /**
     * Enqueues the worker unless one of its queue is pending or running, and returns its work
     * infos to observe.
     */
    fun observeSyncWorker(syncWorkerType: SyncWorkerType): LiveData<MutableList<WorkInfo>> =
        enqueueSyncWorker(syncWorkerType)

    fun startWorker(syncWorkerType: SyncWorkerType): LiveData<MutableList<WorkInfo>> =
        enqueueSyncWorker(syncWorkerType)

    fun enqueueWork(syncWorkerType: SyncWorkerType): LiveData<MutableList<WorkInfo>> =
        enqueueSyncWorker(syncWorkerType)

    /**
     * Static entry points that call the instance methods on the given manager.
     */
    companion object {
        @JvmStatic
        fun observeSyncWorker(manager: SyncWorkerManager, syncWorkerType: SyncWorkerType): LiveData<MutableList<WorkInfo>> =
            manager.observeSyncWorker(syncWorkerType)

        @JvmStatic
        fun startWorker(manager: SyncWorkerManager, syncWorkerType: SyncWorkerType): LiveData<MutableList<WorkInfo>> =
            manager.startWorker(syncWorkerType)
    }

    class SyncWorkerType(val name: String, val workerClass: Class<out ListenableWorker>, val syncType: SyncType) {
        /**
         * Types built with this constructor all land in the DEFAULT queue and so share it with
         * each other.
         */
        constructor(name: String, workerClass: Class<out ListenableWorker>): this(name, workerClass, SyncType.DEFAULT) {}
    }
}

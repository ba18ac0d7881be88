package velrato.android.common.domain.sync.worker

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo

/**
 * Once observed work is neither running nor enqueued, stops observing the [LiveData]
 * and appends the sync worker to its unique work queue.
 */
class AppendSyncObserver(
    private val liveData: LiveData<MutableList<WorkInfo>>,
    private val manager: SyncWorkerManager,
    private val type: SyncWorkerManager.SyncWorkerType
): Observer<MutableList<WorkInfo>> {
    override fun onChanged(infos: MutableList<WorkInfo>) {
        // Reacts to the first info that is neither running nor enqueued; it stops observing, so
        // later updates do not trigger this again.
        for (info in infos) {
            if (info.state == WorkInfo.State.RUNNING || info.state == WorkInfo.State.ENQUEUED) {
                continue
            }
            liveData.removeObserver(this)
            // APPEND chains the worker after the existing unique work instead of replacing or
            // dropping it.
            manager.enqueueSyncWorker(type, ExistingWorkPolicy.APPEND)
            break
        }
    }
}

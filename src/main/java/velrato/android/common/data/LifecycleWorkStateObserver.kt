/*
 * Observes a LiveData of WorkInfo lists and turns state changes into callbacks. SUCCEEDED calls
 * onSuccess, FAILED, CANCELLED and BLOCKED call onFailure with a SyncFailure built from the output
 * data, and any other state calls onProgress. After a terminal state it removes itself from the
 * LiveData passed in, so it must be observing that same LiveData.
 */
package velrato.android.common.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import velrato.android.common.domain.sync.worker.SyncWorker

class LifecycleWorkStateObserver(
    private val workInfos: LiveData<List<WorkInfo>>,
    private val onSuccess: () -> Unit,
    private val onFailure: ((failure: SyncWorker.SyncFailure) -> Unit)? = null,
    private val onProgress: ((workInfo: WorkInfo) -> Unit)? = null,
) : Observer<List<WorkInfo>> {

    /**
     * One set serves all WorkInfos in the list, so if two works both reach RUNNING, only the first
     * one reported triggers onProgress.
     */
    private val seenStates = mutableSetOf<WorkInfo.State>()

    override fun onChanged(workInfos: List<WorkInfo>) {
        workInfos.forEach { workInfo ->
            if (workInfo.state !in seenStates) {
                seenStates.add(workInfo.state)

                when (workInfo.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        onSuccess()
                        // The forEach still runs over the rest of the current list after removal,
                        // so a later item in this update can still fire a callback.
                        this.workInfos.removeObserver(this)
                    }

                    WorkInfo.State.FAILED,
                    WorkInfo.State.CANCELLED,
                    WorkInfo.State.BLOCKED,
                    -> {
                        onFailure?.invoke(SyncWorker.SyncFailure(workInfo.outputData))
                        this.workInfos.removeObserver(this)
                    }

                    else -> onProgress?.invoke(workInfo)
                }
            }
        }
    }
}

/*
 * Maps the index to a sync call on the worker: index 0 runs the user sync task, and any other
 * index runs the club sync task.
 */
package velrato.android.common.domain.sync.worker

import rx.functions.Func1

class SyncTaskFunc(
    private val worker: IABPaymentSyncWorker,
    private val index: Int
) : Func1<Number?, Any?> {
    override fun call(number: Number?) =
        when (index) {
            0 -> worker.userSyncTask.sync()
            else -> worker.clubSyncTask.sync()
        }
}

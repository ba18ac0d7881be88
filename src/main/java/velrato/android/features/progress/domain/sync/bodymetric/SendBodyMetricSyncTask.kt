/*
 * Wraps the body-metric upload in an Rx Single: sync hands startSync the subscriber, which blocks
 * while it sends deleted records and then unsynced ones. It then reports either success or the
 * caught error to that subscriber.
 */
package velrato.android.features.progress.domain.sync.bodymetric

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class SendBodyMetricSyncTask @Inject constructor() : SyncTask() {
    companion object {

        fun startSync(task: SendBodyMetricSyncTask, singleSubscriber: SingleSubscriber<in Number>) {
            runBlocking {
                try {
                    Logger.logInfo("Run send bodymetrics sync task")

                    // Deleted records go first. A throwable from either step skips the success
                    // callback and is passed to OnSyncError.
                    task.sendDeletedBodyMetrics.sendDeleted()
                    task.sendUnSyncedBodyMetrics.sendUnsynced()

                    OnSuccessLogTime<Any>(singleSubscriber, "send bodymetrics sync task finished").call()

                } catch (throwable: Throwable) {
                    OnSyncError(singleSubscriber).call(throwable)
                }
            }
        }
    }

    @Inject lateinit var sendDeletedBodyMetrics: SendDeletedBodyMetrics
    @Inject lateinit var sendUnSyncedBodyMetrics: SendUnSyncedBodyMetrics

    override fun sync(): Single<Number> {
        // Nothing is sent until the Single is subscribed, and then the subscribing thread blocks
        // until the send ends.
        return Single.create<Number> { singleSubscriber -> startSync(this, singleSubscriber) }
    }
}

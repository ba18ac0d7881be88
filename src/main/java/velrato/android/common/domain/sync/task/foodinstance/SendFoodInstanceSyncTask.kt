/*
 * Sync task whose sync() wraps SendFoodInstances in a Single and casts its value to Number. The
 * inner OnSubscribe logs its start and builds success and error handlers, but subscribes them to
 * nothing.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendFoodInstanceSyncTask @Inject constructor() : SyncTask() {

    /**
     * The cast is needed because the OnSubscribe emits Any?; a value that is not a Number would
     * make the map fail with ClassCastException.
     */
    override fun sync(): Single<out Number> = Single.create(SendFoodInstances()).map { it as Number }

    inner class SendFoodInstances : Single.OnSubscribe<Any?> {

        override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
            Logger.logWithLoggerTag("Run send food instance sync task")

            val onSuccessLogTime = OnSuccessLogTime<Any>(singleSubscriber, "send food instance sync task finished")
            val onSyncError = OnSyncError(singleSubscriber)

            // always fails; no send step is run from here
            throw NullPointerException()
        }
    }
}

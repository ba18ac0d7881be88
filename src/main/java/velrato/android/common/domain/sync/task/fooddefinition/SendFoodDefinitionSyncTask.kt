/*
 * Exposes the sending of food definitions as a SyncTask. sync() wraps the inner OnSubscribe in a
 * Single and casts each emitted value to Number.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendFoodDefinitionSyncTask @Inject constructor() : SyncTask() {

    /**
     * A value that is not a Number fails the cast inside map and arrives as an error on the
     * returned Single.
     */
    override fun sync(): Single<out Number> = Single.create(SendFoodDefinitions()).map { it as Number }

    inner class SendFoodDefinitions : Single.OnSubscribe<Any?> {
        override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
            // This log line is written on every subscription, before anything else in call runs.
            Logger.logWithLoggerTag("Run send food definitions sync task")
            OnSuccessLogTime<Any>(singleSubscriber, "send food definitions sync task finished")
            OnSyncError(singleSubscriber)
            throw NullPointerException()
        }
    }
}

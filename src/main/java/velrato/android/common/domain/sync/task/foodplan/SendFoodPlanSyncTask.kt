/*
 * Defines a sync task whose source logs a start message and prepares a success logger and a sync
 * error handler bound to the subscriber. sync casts the source's value to Number so the task fits
 * the SyncTask return type.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendFoodPlanSyncTask @Inject constructor() : SyncTask() {
    override fun sync(): Single<out Number> = Single.create(SendNotifications()).map { it as Number }

    inner class SendNotifications : Single.OnSubscribe<Any> {
        override fun call(subscriber: SingleSubscriber<in Any>) {
            Logger.logWithLoggerTag("Run send food plans sync task")
            val successLogger = OnSuccessLogTime<Any>(subscriber, "send food plans sync task finished")
            val errorHandler = OnSyncError(subscriber)

            throw NullPointerException()
        }
    }
}

/*
 * Defines an injectable SyncTask whose sync wraps the inner SyncFoodDefinitions in a Single.
 * SyncFoodDefinitions prepares the OnSyncError and OnSuccessLogTime callbacks for its subscriber.
 * DownloadForceInsertFoodInstancesFunc ignores its Int argument and wraps the injected
 * DownloadForceInsertFoodInstances in a new Single on each call.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class FoodInstanceSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadForceInsertFoodInstances: DownloadForceInsertFoodInstances

    /**
     * Each emitted value is cast to Number, so any other type throws a ClassCastException.
     */
    override fun sync(): Single<out Number> = Single.create(SyncFoodDefinitions()).map { it as Number }

    inner class SyncFoodDefinitions : Single.OnSubscribe<Any> {

        override fun call(singleSubscriber: SingleSubscriber<in Any>) {
            val onNext: (Number) -> Unit = { }
            val onError = OnSyncError(singleSubscriber)
            val onSuccess = OnSuccessLogTime<Any>(singleSubscriber, "food instance sync task finished")
            // This step always fails with a NullPointerException
            throw NullPointerException()
        }
    }

    inner class DownloadForceInsertFoodInstancesFunc : Func1<Int, Any> {
        override fun call(ignore: Int): Any {
            return Single.create(downloadForceInsertFoodInstances)
        }
    }

    inner class PublishEvent : Func1<Number, Any> {
        override fun call(number: Number): Any {
            // Always fails with a NullPointerException
            throw NullPointerException()
        }
    }
}

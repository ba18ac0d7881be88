/*
 * Exposes the food definition sync as a SyncTask. sync() wraps the inner OnSubscribe in a Single
 * and casts each emitted value to Number.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class FoodDefinitionSyncTask @Inject constructor() : SyncTask() {

    /**
     * A value that is not a Number fails the cast, and map turns that into an error on the
     * returned Single.
     */
    override fun sync(): Single<out Number> = Single.create(SyncFoodDefinitions()).map { it as Number }

    inner class SyncFoodDefinitions : Single.OnSubscribe<Any?> {
        override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
            val onNext: (Long) -> Unit = {}
            OnSyncError(singleSubscriber)
            OnSuccessLogTime<Any>(singleSubscriber, "food definition sync task finished")
            // Reads the flag that DownloadFoodDefinitionsBase.OnSuccess sets to true. It is false
            // when that class has never succeeded.
            if (VelratoAppBase.prefs.getBoolean(DownloadFoodDefinitionsBase.BASE_FOODS_SYNCED_KEY, false)) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    inner class PublishEvent : Func1<Number, Single<*>> {
        override fun call(number: Number): Single<*> {
            throw NullPointerException()
        }
    }
}

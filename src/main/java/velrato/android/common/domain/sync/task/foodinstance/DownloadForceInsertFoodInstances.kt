/*
 * Downloads every food instance and inserts the non-deleted ones in a single call, with no
 * comparison against stored rows. No page listener is set here, so the whole result goes through
 * ForceInsertFoodInstances. Success then records the FOOD_INSTANCE sync timestamp and any error
 * reaches OnSyncError.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class DownloadForceInsertFoodInstances @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: FoodInstanceRequester

    @Inject
    lateinit var dataMapper: FoodInstanceDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val onError = OnSyncError(singleSubscriber)
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "food instances force inserted : sync task finished", CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
        requester.allFoodInstances
            .flatMap(ForceInsertFoodInstances())
            .subscribe(onSuccess, onError)
    }

    inner class ForceInsertFoodInstances : Func1<List<FoodInstance>, Single<out Any>> {
        override fun call(instances: List<FoodInstance>): Single<out Any> {
            // Deleted instances are dropped rather than removed locally. If all are deleted,
            // insertFoodInstances receives an empty list.
            val instancesToInsert = instances.filter { !it.isDeleted }
            return dataMapper.insertFoodInstances(instancesToInsert).asSingle()
        }
    }
}

/*
 * Downloads all food instances and reconciles them with the local database page by page. Success
 * records the FOOD_INSTANCE sync timestamp and errors go to OnSyncError. On each page, deleted
 * instances are removed by remote id in one call. Each remaining instance is matched against the
 * stored non-deleted row with the same instance id and is written only if it is new or has a later
 * edit time. Before that write, its food id is resolved to the local definition.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceRepository
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class DownloadFoodInstances @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject
    lateinit var repository: FoodInstanceRepository

    @Inject
    lateinit var foodDefinitionRepository: FoodDefinitionRepository

    @Inject
    lateinit var requester: FoodInstanceRequester

    @Inject
    lateinit var dataMapper: FoodInstanceDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val onError = OnSyncError(singleSubscriber)
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "food instances downloaded : sync task finished", CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
        // Assigned before subscribing to allFoodInstances. The listener gives the requester
        // InsertOrDeleteFoodInstances as its per-page mapper.
        requester.pageLoadedListener = FoodInstancePageLoadedListener(this)
        requester.allFoodInstances.subscribe(onSuccess, onError)
    }

    /**
     * Returns a Single that zips all work for one page. The return type is Any because the
     * listener casts it to a Number-producing mapper.
     */
    inner class InsertOrDeleteFoodInstances : Func1<Any, Any> {
        override fun call(data: Any): Any {
            data as List<FoodInstance>
            // An empty page yields a Single of null without touching the database.
            if (data.isEmpty()) {
                return Single.just(null)
            }

            val instancesToDelete = ArrayList<FoodInstance>()
            val instancesToInsertOrUpdate = ArrayList<FoodInstance>()
            val singles = ArrayList<Single<*>>()

            for (foodInstance in data) {
                if (foodInstance.isDeleted) {
                    instancesToDelete.add(foodInstance)
                } else {
                    instancesToInsertOrUpdate.add(foodInstance)
                }
            }

            // The delete is added even when nothing is marked deleted, so the zip always holds at
            // least one Single. Example: 3 live and 2 deleted instances give one delete plus three
            // lookups, four Singles in total.
            singles.add(dataMapper.deleteFoodInstancesByRemoteId(instancesToDelete).asSingle())
            for (foodInstance in instancesToInsertOrUpdate) {
                // Query the stored, not deleted instance with the same remote id
                val queryBuilder = SqlQueryBuilder()
                queryBuilder.selectAll()
                queryBuilder.from("food_instance")
                queryBuilder.where("inst_id")
                queryBuilder.isEqualTo(foodInstance.instanceId)
                queryBuilder.and("deleted")
                queryBuilder.isEqualTo(0)
                // At most one row is read. InsertIfNewer accepts null as meaning no stored row
                // exists.
                queryBuilder.limit(1)
                singles.add(repository.queryInstances(queryBuilder.build())
                    .map(ActivityQueryMapper.FIRST_FOOD_INSTANCE)
                    .flatMap(InsertIfNewer(foodInstance)))
            }

            return Single.create(ZipSinglesAction(singles))
        }
    }

    /**
     * For one downloaded instance, chooses between insert, update, or doing nothing, which emits
     * 0.
     */
    inner class InsertIfNewer(val mFoodInstance: FoodInstance) : Func1<Any?, Single<out Any>> {

        override fun call(storedInstance: Any?): Single<out Any> {
            val instanceToCheck = storedInstance as FoodInstance?
            val shouldUpdate = instanceToCheck == null || mFoodInstance.timestampEdit.getMillis() > instanceToCheck.timestampEdit.getMillis()
            // Example: a stored edit time of 1000 ms and a downloaded one of 1500 ms triggers an
            // update. Equal times keep the stored row, since the comparison is strict.
            if (shouldUpdate) {
                // Look up the local definition before inserting or updating the instance
                return if (instanceToCheck == null) {
                    // With no stored row, the instance is inserted. With a stored row,
                    // UpdateIfNewerFoodInstance also receives this InsertIfNewer.
                    lookUpDefinition().flatMap(InsertDownloadedFoodInstance(this@DownloadFoodInstances))
                } else {
                    lookUpDefinition().flatMap(UpdateIfNewerFoodInstance(this@DownloadFoodInstances, this))
                }
            }
            return Single.just(0)
        }

        /**
         * Looks up the definition by the instance's remote food id. It returns the same instance
         * object, mutated in place by AddDefinitionToInstance.
         */
        fun lookUpDefinition(): Single<FoodInstance> {
            return foodDefinitionRepository.findByRemoteId(mFoodInstance.foodId)
                .map(AddDefinitionToInstance(mFoodInstance))
        }

        inner class AddDefinitionToInstance(val mFoodInstance: FoodInstance) : Func1<FoodDefinition?, FoodInstance> {
            override fun call(foodDefinition: FoodDefinition?): FoodInstance {
                // foodId is replaced by the definition's remoteId and localFoodId is set. A null
                // localId makes the assertion throw.
                if (foodDefinition != null) {
                    mFoodInstance.foodId = foodDefinition.remoteId
                    mFoodInstance.localFoodId = foodDefinition.localId!!
                } else {
                    // With no matching definition, both ids are logged and an exception is
                    // recorded. The instance is still returned unchanged, so it is written with
                    // its remote food id only.
                    Logger.logWithTag("" + mFoodInstance.instanceId, "Food Instance remote id")
                    Logger.logWithTag(mFoodInstance.foodId, "Food Definition remote id")
                    Logger.recordException(Throwable("Food Definition not found exception"))
                }
                return mFoodInstance
            }
        }
    }
}

/*
 * Builds food instance operations without running them, and carries the injected
 * FoodInstanceMapper.
 */
package velrato.android.common.domain.db.foodinstance

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.foodinstance.operation.DeleteFoodInstancesByRemoteId
import velrato.android.common.domain.db.foodinstance.operation.InsertFoodInstances
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import javax.inject.Inject

/**
 * Database actions on food instances; each returns the operation for the caller to run.
 */
class FoodInstanceDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var foodInstanceMapper: FoodInstanceMapper

    /**
     * Nothing is written here; the caller must execute the returned InsertFoodInstances.
     */
    fun insertFoodInstances(foodInstances: List<FoodInstance>): InsertFoodInstances = InsertFoodInstances(foodInstances)

    /**
     * Takes whole instances; the operation decides which of their fields it matches on. An empty
     * list is passed on as is.
     */
    fun deleteFoodInstancesByRemoteId(foodInstances: List<FoodInstance>): DeleteFoodInstancesByRemoteId =
        DeleteFoodInstancesByRemoteId(foodInstances)
}

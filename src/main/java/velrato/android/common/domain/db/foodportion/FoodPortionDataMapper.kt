/*
 * Builds the operation that deletes a food portion; the operation is returned unrun, and the
 * caller executes it.
 */
package velrato.android.common.domain.db.foodportion

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodportion.operation.DeleteFoodPortion
import velrato.android.common.domain.model.foodportion.FoodPortion
import javax.inject.Inject

/**
 * Database actions on food portions; food instances that point at a portion are updated through
 * foodInstanceDataMapper.
 */
class FoodPortionDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var foodInstanceDataMapper: FoodInstanceDataMapper

    /**
     * Each call wraps the given portion in a new DeleteFoodPortion; nothing is removed until it
     * runs.
     */
    fun deleteFoodPortion(foodPortion: FoodPortion): DeleteFoodPortion = DeleteFoodPortion(foodPortion)
}

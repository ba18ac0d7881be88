/*
 * Deletes food instances by remote id: countItem casts one list element to FoodInstance and
 * deletes the food_instance rows whose inst_id equals its remoteId, returning how many were
 * removed; any other element type throws ClassCastException.
 */
package velrato.android.common.domain.db.foodinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodinstance.FoodInstance

class DeleteFoodInstancesByRemoteId(foodInstances: List<*>) : AsyncDatabaseListTransaction<Any?>(foodInstances) {

    override fun countItem(item: Any?): Int {
        val foodInstance = item as FoodInstance
        val remoteId: Long = foodInstance.remoteId
        return database.delete("food_instance", entityIdClause("inst_id", remoteId), longArgs(remoteId))
    }
}

/*
 * Deletes food definitions by local id: countItem casts one list element to FoodDefinition and
 * deletes the food_definition row whose _id equals its localId, returning the rows removed.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.fooddefinition.FoodDefinition

class DeleteFoodDefinitions(foodDefinitions: List<*>) : AsyncDatabaseListTransaction<Any?>(foodDefinitions) {
    override fun countItem(item: Any?): Int {
        // An element that is not a FoodDefinition throws ClassCastException here.
        val foodDefinition = item as FoodDefinition
        val localId = foodDefinition.localId
        return database.delete("food_definition", entityIdClause("_id", localId), longArgs(localId))
    }
}

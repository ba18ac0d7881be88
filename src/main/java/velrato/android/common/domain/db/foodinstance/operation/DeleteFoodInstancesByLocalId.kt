package velrato.android.common.domain.db.foodinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodinstance.FoodInstance

/**
 * The list passed up is empty, so this operation has no items to delete.
 */
class DeleteFoodInstancesByLocalId protected constructor() : AsyncDatabaseListTransaction<Any?>(emptyList()) {

    override fun countItem(item: Any?): Int {
        val foodInstance = item as FoodInstance
        val localId: Long = foodInstance.localId
        return database.delete("food_instance", entityIdClause("_id", localId), longArgs(localId))
    }
}

/*
 * Writes food portions into food_portion using replace, with countItem adding 1 for each positive
 * write result.
 */
package velrato.android.common.domain.db.foodportion.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.foodportion.FoodPortionTable
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.common.domain.model.foodportion.FoodPortionMapper

class InsertFoodPortions protected constructor() : AsyncDatabaseListTransaction<FoodPortion>(emptyList()) {

    private val mapper = FoodPortionMapper()

    override fun countItem(item: FoodPortion): Int {

        // This mutates the caller's portion so that the mapped row is stored with a remote id of
        // 0, whatever value it held before.
        item.remoteId = 0L

        val result = database.replace(FoodPortionTable.TABLE_NAME, null, mapper.toContentValues(item))

        return if (result > 0) 1 else 0
    }
}

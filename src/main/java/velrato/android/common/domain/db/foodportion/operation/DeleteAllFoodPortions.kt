/*
 * Removes every food_portion row by calling delete with no where clause. The call's result is
 * reported as the affected count.
 */
package velrato.android.common.domain.db.foodportion.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.foodportion.FoodPortionTable

class DeleteAllFoodPortions : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete(FoodPortionTable.TABLE_NAME, null, null)
    }
}

/*
 * Deletes the single food_portion row whose _id equals the portion's local rowId and reports the
 * delete's count.
 */
package velrato.android.common.domain.db.foodportion.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.foodportion.FoodPortionTable
import velrato.android.common.domain.model.foodportion.FoodPortion

class DeleteFoodPortion(val foodPortion: FoodPortion) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        // run makes database the receiver, so the bare delete call below goes to it and its value
        // is returned.
        return database.run {

            val portionId = foodPortion.rowId

            delete(
                    FoodPortionTable.TABLE_NAME,
                    entityIdClause("_id", portionId),
                    longArgs(portionId)
            )
        }
    }
}

/*
 * Removes every row from the food_plan table and reports the delete call's result as the affected
 * count.
 */
package velrato.android.common.domain.db.foodplan.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllFoodPlans : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete("food_plan", null, null)
    }
}

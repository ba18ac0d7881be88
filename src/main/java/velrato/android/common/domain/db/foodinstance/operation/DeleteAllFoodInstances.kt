/*
 * Deletes every food_instance row, since a null where clause matches all rows.
 */
package velrato.android.common.domain.db.foodinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllFoodInstances : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete("food_instance", null, null)
    }
}

/*
 * Deletes every row of food_definition; the always-true "1" where clause lets SQLite report how
 * many rows were removed.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllFoodDefinitions : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete("food_definition", "1", null)
    }
}

/*
 * Applies the caller's ContentValues to the food_instance rows chosen by the given where clause,
 * whose ? placeholders are bound in order to whereArgs, and returns the number of rows updated.
 */
package velrato.android.common.domain.db.foodinstance.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class UpdateFoodInstance(
        val values: ContentValues,
        val whereClause: String,
        val whereArgs: Array<String>) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.update("food_instance", values, whereClause, whereArgs)
    }
}

/*
 * Runs a caller-built ContentValues update on the plan_instance rows selected by whereClause and
 * whereArgs, and returns the number of rows changed.
 */
package velrato.android.activity_core.domain.db.planinstance.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class UpdatePlanInstance(val values: ContentValues, val whereClause: String, val whereArgs: Array<String>) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.update("plan_instance", values, whereClause, whereArgs)
    }
}

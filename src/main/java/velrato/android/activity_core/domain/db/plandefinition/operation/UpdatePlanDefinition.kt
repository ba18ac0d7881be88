/*
 * Runs one update on the plan table, using values, a where clause and arguments that the caller
 * builds.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class UpdatePlanDefinition(val mValues: ContentValues, val mWhereClause: String, val mWhereArgs: Array<String>) : AsyncDatabaseTransaction() {

    /**
     * Returns the row count from the update.
     */
    override fun countAffected(): Int = database.update("plan", mValues, mWhereClause, mWhereArgs)
}

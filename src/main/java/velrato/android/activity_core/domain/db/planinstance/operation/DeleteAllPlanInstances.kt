/*
 * Database operation that removes every row of the plan_instance table in one call.
 */
package velrato.android.activity_core.domain.db.planinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllPlanInstances : AsyncDatabaseTransaction() {

    /**
     * Removes every plan instance row; the count returned is the number of rows removed.
     */
    override fun countAffected(): Int {
        return database.delete("plan_instance", null, null)
    }
}

package velrato.android.activity_core.domain.db.planinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Removes every plan instance row; the count is the number of rows deleted.
 */
class DeleteAllPlanInstances() : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("plan_instance", null, null)
    }
}

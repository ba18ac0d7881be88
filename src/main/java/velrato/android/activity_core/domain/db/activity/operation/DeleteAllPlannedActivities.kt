/*
 * Removes every actinst row whose timestamp is greater than zero, with no soft-delete flags. Rows
 * with a NULL or zero timestamp stay.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllPlannedActivities() : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("actinst", ActivityTable.TIMESTAMP + " > 0", null)
    }
}

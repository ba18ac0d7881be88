/*
 * Empties the member permissions table in an asynchronous database transaction and reports how
 * many rows were deleted.
 */
package velrato.android.coaching.domain.db.permission.operation

import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Removes every stored member permission and returns how many rows went.
 */
class DeleteAllMemberPermissions : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        // A null where clause and null arguments select every row, so the count is all rows
        // removed, 0 on an empty table.
        return database.delete(MemberPermissionsTable.TABLE_NAME, null, null)
    }
}

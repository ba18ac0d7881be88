/*
 * Removes every row from the fitgroup table in one asynchronous transaction.
 */
package velrato.android.aldeno.domain.db.group.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllGroups : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete("fitgroup", null, null)
    }
}

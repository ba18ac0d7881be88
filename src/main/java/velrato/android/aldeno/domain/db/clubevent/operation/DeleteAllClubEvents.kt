/*
 * Removes every row from the club_event table in one asynchronous transaction, passing no where
 * clause.
 */
package velrato.android.aldeno.domain.db.clubevent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllClubEvents : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete("club_event", null, null)
    }
}

/*
 * Clears the club_member table by calling delete with no where clause, and returns whatever delete
 * reports as the affected count.
 */
package velrato.android.common.domain.db.clubmember.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllClubMembers : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("club_member", null, null)
    }
}

package velrato.android.common.domain.db.clubgoal.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * A database operation that deletes all club goals.
 */
class DeleteAllClubGoals : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        // A null where clause deletes every row; the return value is the number of rows removed.
        return database.delete("club_goal", null, null)
    }
}

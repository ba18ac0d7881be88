package velrato.android.common.domain.db.club.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.club.ClubTable

/**
 * Deletes all entities from the `club` table.
 *
 * Note: this does NOT delete all club-related data, like features or navigation items!
 */
@Suppress("unused")
class DeleteAllClubs : AsyncDatabaseTransaction() {
    /**
     * Null clause and args delete every row; the return value is the number removed.
     */
    override fun countAffected(): Int = database.delete(ClubTable.TABLE_CLUB, null, null)
}

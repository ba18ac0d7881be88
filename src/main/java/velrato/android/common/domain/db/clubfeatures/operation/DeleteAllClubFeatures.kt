/*
 * Deletes every club_feature row, because the where clause is null, and returns the deleted count.
 */
package velrato.android.common.domain.db.clubfeatures.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllClubFeatures : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete(
            "club_feature", null, null
        )
    }
}

/*
 * Deletes one club's recent_search rows whose timestamp, in milliseconds, is strictly earlier than
 * the given Timestamp; club 7 and 1000 give "club_id = 7 AND timestamp < 1000".
 */
package velrato.android.aldeno.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp

class DeleteForClubOlderThan(
    private val clubId: Long,
    private val timestamp: Timestamp
) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete(
            "recent_search",
            "club_id = " + clubId + " AND timestamp < " + timestamp.toMillis(),
            null
        )
    }
}

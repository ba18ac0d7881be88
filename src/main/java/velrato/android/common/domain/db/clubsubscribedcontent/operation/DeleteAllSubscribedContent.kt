/*
 * Empties club_subscribed_content by calling delete with no where clause, and returns the count
 * that delete reports.
 */
package velrato.android.common.domain.db.clubsubscribedcontent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable

class DeleteAllSubscribedContent : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete(ClubSubscribedContentTable.TABLE, null, null)
    }
}

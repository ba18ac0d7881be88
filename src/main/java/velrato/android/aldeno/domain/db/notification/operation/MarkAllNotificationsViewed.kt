/*
 * Flags stored notifications as viewed in a single update and returns the number of rows that
 * update changed.
 */
package velrato.android.aldeno.domain.db.notification.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.aldeno.domain.db.notification.NotificationTable

@Suppress("unused")
class MarkAllNotificationsViewed : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        val contentValues = ContentValues()
        contentValues.put(NotificationTable.NOTIFICATION_VIEWED, 1)
        // Both values go into one update, so no row ends up viewed without also being flagged
        // dirty.
        contentValues.put(NotificationTable.DIRTY, 1)

        // update returns the number of rows it changed, and that number becomes countAffected's
        // result.
        return database.update(
                NotificationTable.NOTIFICATION_TABLE,
                contentValues,
                entityIdClause(NotificationTable.NOTIFICATION_VIEWED, 0L),
                longArgs(0)
        )
    }

}

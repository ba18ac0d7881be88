/*
 * Clears the whole notification table in one asynchronous transaction, whatever the rows' viewed,
 * dirty or deleted flags.
 */
package velrato.android.aldeno.domain.db.notification.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.aldeno.domain.db.notification.NotificationTable

class DeleteAllNotifications : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete(NotificationTable.NOTIFICATION_TABLE, null, null)
    }

}

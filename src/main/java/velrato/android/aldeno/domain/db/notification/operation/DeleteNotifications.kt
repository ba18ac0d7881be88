/*
 * Deletes the given notifications from the notification table inside a list transaction, matching
 * each one by its push notification guid.
 */
package velrato.android.aldeno.domain.db.notification.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.aldeno.domain.db.notification.NotificationTable
import velrato.android.aldeno.domain.model.notification.Notification

class DeleteNotifications(notifications: List<Notification>) :
        AsyncDatabaseListTransaction<Notification>(notifications) {

    override fun countItem(item: Notification): Int {
        val deleteCount = database.delete(
                NotificationTable.NOTIFICATION_TABLE,
                columnClause(NotificationTable.NOTIFICATION_ID, item.pushNotificationGuid),
                stringArgs(item.pushNotificationGuid)
        )

        // The guid column is unique, so at most one row matches; a guid that is not stored yields
        // 0 and any match yields 1.
        return if (deleteCount > 0) 1 else 0
    }

}

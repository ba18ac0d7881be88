/*
 * Downloads notifications from the server and applies them to the local database inside an Rx
 * Single. When subscribed, it reads the stored notification sync time, fetches the list, sorts the
 * entries into deletes and inserts or replaces, and then saves a new sync time through
 * OnSuccessUpdateSyncTimestamp. Anything thrown along the way goes to OnSyncError instead, so the
 * saved time is left unchanged.
 */
package velrato.android.aldeno.domain.sync.task.notification

import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.extensions.runAsync
import velrato.android.aldeno.domain.api.notification.requester.NotificationRequester
import velrato.android.aldeno.domain.db.notification.NotificationDataMapper
import velrato.android.aldeno.domain.db.notification.operation.DeleteNotifications
import velrato.android.aldeno.domain.db.notification.operation.ReplaceNotifications
import velrato.android.aldeno.domain.model.notification.Notification
import velrato.android.aldeno.domain.sync.timestamptracker.OnSuccessUpdateSyncTimestamp
import velrato.android.aldeno.domain.sync.timestamptracker.SyncTimestampTracker
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class DownloadNotifications @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject lateinit var notificationRequester: NotificationRequester
    @Inject lateinit var dataMapper: NotificationDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Number>) {
        runBlocking {
            // The timestamp is read before the request, so the first-sync check reflects the state
            // before this run.
            val lastSync = SyncTimestampTracker.getTimestamp(SyncTimestampTracker.Options.NOTIFICATION).millis

            try {
                val notifications = notificationRequester.retrieveNotifications()

                // An empty response skips all database work but still counts as success and moves
                // the sync time forward.
                if (!notifications.isEmpty()) {
                    //a last sync time of 0 means this is the first sync
                    insertOrDeleteNotifications(notifications, lastSync == 0L)
                }

                OnSuccessUpdateSyncTimestamp(singleSubscriber, "notifications downloaded", SyncTimestampTracker.Options.NOTIFICATION).call()
            } catch (ex: Throwable) {
                OnSyncError(singleSubscriber).call(ex)
            }
        }
    }

    /**
     * Each notification goes into exactly one list, chosen by isDeleted. On the initial sync every
     * notification, deleted ones included, has read and seen set. The lists hold the same objects,
     * so setting the flags after adding them still changes what gets stored.
     */
    private suspend fun insertOrDeleteNotifications(notifications: List<Notification>, isInitialSync: Boolean) {
        val notificationsToDelete = ArrayList<Notification>()
        val notificationsToInsertOrReplace = ArrayList<Notification>()

        for (notification in notifications) {
            if (notification.isDeleted) {
                //deleted notifications are removed from the database
                notificationsToDelete.add(notification)
            } else {
                notificationsToInsertOrReplace.add(notification)
            }

            if (isInitialSync) {
                //on the initial sync every notification is marked as read and seen
                notification.isRead = true
                notification.isSeen = true
            }
        }

        ReplaceNotifications(notificationsToInsertOrReplace).asSingle().runAsync()
        DeleteNotifications(notificationsToDelete).asSingle().runAsync()
    }
}

/*
 * Stores a list of notifications inside a list transaction, with one replace per item. Because the
 * guid column is unique, an incoming notification with a stored guid replaces that row, so
 * repeated delivery leaves one row per guid.
 */
package velrato.android.aldeno.domain.db.notification.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.aldeno.domain.db.notification.NotificationTable
import velrato.android.aldeno.domain.model.notification.Notification
import velrato.android.aldeno.domain.model.notification.NotificationMapper
import javax.inject.Inject

class ReplaceNotifications(notifications: List<Notification>) :
        AsyncDatabaseListTransaction<Notification>(notifications) {

    @Inject
    lateinit var mapper: NotificationMapper

    init {
        DaggerDatabaseOperationComponent
                .builder()
                .applicationComponent(CommonInjector.applicationComponent())
                .build()

        // The mapper is constructed here directly, so it is set before countItem runs.
        mapper = NotificationMapper()
    }

    override fun countItem(item: Notification): Int {
        // replace gives the new row id, or -1 on failure, which counts as 0.
        return if (database.replace(NotificationTable.NOTIFICATION_TABLE, null, mapper.toContentValues(item)) > 0) 1 else 0
    }

}

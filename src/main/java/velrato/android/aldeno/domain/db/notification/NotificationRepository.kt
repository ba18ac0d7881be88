/*
 * Counts notifications not yet viewed by selecting rows whose viewed flag equals 0 and emitting
 * the number of rows in the cursor.
 */
package velrato.android.aldeno.domain.db.notification

import android.database.Cursor
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.aldeno.domain.model.notification.NotificationMapper
import javax.inject.Inject
import rx.Single

class NotificationRepository @Inject constructor(): Repository<Any>() {

    @Inject
    lateinit var notificationMapper: NotificationMapper

    fun getUnviewedCount(): Single<Int> {
        val query = SqlQueryBuilder().from(NotificationTable.NOTIFICATION_TABLE)
                .where(NotificationTable.NOTIFICATION_VIEWED)
                .equalTo(0)
                .build()

        // Only the row count is used, not the row contents; for example, three unviewed rows give
        // a Single that emits 3.
        return SelectDatabaseOperation(query).asSingle().map { cursor: Cursor -> cursor.count }
    }

}

/*
 * Defines the notification table's schema: the column names that the notification operations and
 * repository reference, and the create call that builds the table with its constraints and
 * indexes. The viewed, clicked, dirty and deleted columns are integer flags. The repository
 * compares viewed against 0, and MarkAllNotificationsViewed sets it to 1.
 */
package velrato.android.aldeno.domain.db.notification

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class NotificationTable: DatabaseTable {

    companion object {
        const val NOTIFICATION_TABLE = "notification"

        /**
         * Other operations match rows on the push guid. Because it is NOT NULL and UNIQUE, a
         * replace with a stored guid overwrites that row instead of adding a second one.
         */
        const val NOTIFICATION_ID = "push_notification_guid"
        const val NOTIFICATION_TEXT = "notification_text"
        const val NOTIFICATION_IMAGE_URL = "notification_image"
        const val NOTIFICATION_DEEPLINK_URI = "deeplink"
        const val NOTIFICATION_VIEWED = "viewed"
        const val NOTIFICATION_CLICKED = "clicked"
        const val NOTIFICATION_SERVER_TIMESTAMP = "timestamp"
        const val DIRTY = "dirty"
        const val DELETED = "deleted"
    }

    override fun createTable(db: SQLiteDatabase) {
        // Each indexLastColumn call indexes the column added just before it: the guid, the server
        // timestamp and the dirty flag.
        DatabaseUtils.createTableBuilder(db, NOTIFICATION_TABLE)
                .addColumnWithConstraints(NOTIFICATION_ID, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL, DatabaseUtils.CONSTRAINT.UNIQUE)
                .indexLastColumn()
                .addColumn(NOTIFICATION_TEXT, DatabaseUtils.TYPE.TEXT)
                .addColumn(NOTIFICATION_IMAGE_URL, DatabaseUtils.TYPE.TEXT)
                .addColumn(NOTIFICATION_DEEPLINK_URI, DatabaseUtils.TYPE.TEXT)
                .addColumn(NOTIFICATION_VIEWED, DatabaseUtils.TYPE.INTEGER)
                .addColumn(NOTIFICATION_CLICKED, DatabaseUtils.TYPE.INTEGER)
                .addColumn(NOTIFICATION_SERVER_TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()
                .addColumn(DIRTY, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()
                .addColumn(DELETED, DatabaseUtils.TYPE.INTEGER)
                .create()
    }

    /**
     * No migration steps run here for any older version, so the table keeps the layout it was
     * created with.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {

    }

}

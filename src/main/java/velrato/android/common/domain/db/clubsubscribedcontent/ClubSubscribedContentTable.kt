/*
 * Defines the club_subscribed_content schema: an id column plus NOT NULL integer club_id, NOT NULL
 * integer content_club_club_Id and NOT NULL text content_type, each followed by an indexLastColumn
 * call. The constants name the columns that other code queries by.
 */
package velrato.android.common.domain.db.clubsubscribedcontent

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class ClubSubscribedContentTable : DatabaseTable {

    companion object {
        const val TABLE = "club_subscribed_content"
        const val COLUMN_CONTENT_CLUB_ID = "content_club_club_Id"
        const val COLUMN_CONTENT_TYPE = "content_type"
    }

    /**
     * Makes no schema change for any oldVersion.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {

    }

    override fun createTable(database: SQLiteDatabase) {
        val builder = DatabaseUtils.createTableBuilder(database, TABLE).addIdColumn()

        builder.addColumnWithConstraints("club_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()
        builder.addColumnWithConstraints(COLUMN_CONTENT_CLUB_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()
        builder.addColumnWithConstraints(COLUMN_CONTENT_TYPE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()

        // create() runs only after every column and index request has been put on the builder.
        builder.create()
    }
}

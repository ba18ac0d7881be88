/*
 * Defines and creates the recent_search table, which stores searched items per club along with a
 * timestamp used to order them. Its column constants are private, so the repository repeats the
 * names as literals.
 */
package velrato.android.aldeno.domain.db.recentsearch

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class RecentSearchTable : DatabaseTable {

    companion object {
        private const val RECENT_SEARCH_TABLE = "recent_search"

        /**
         * club_id is indexed, and the repository's read filters on this column.
         */
        private const val CLUB_ID = "club_id"
        /**
         * type is the only column declared NOT NULL, so inserting a row without a type fails.
         */
        private const val TYPE = "type"
        private const val LOCAL_ID = "local_id"
        private const val REMOTE_ID = "remote_id"
        private const val IMAGE_URL = "image_id"
        private const val TITLE = "title"
        private const val IS_PREMIUM = "is_pro"
        private const val TIMESTAMP = "timestamp"
    }

    override fun createTable(db: SQLiteDatabase) {
        DatabaseUtils.createTableBuilder(db, RECENT_SEARCH_TABLE)
                .addColumn(CLUB_ID, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()
                .addColumnWithConstraints(TYPE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addColumn(LOCAL_ID, DatabaseUtils.TYPE.INTEGER)
                .addColumn(REMOTE_ID, DatabaseUtils.TYPE.INTEGER)
                .addColumn(IMAGE_URL, DatabaseUtils.TYPE.TEXT)
                .addColumn(TITLE, DatabaseUtils.TYPE.TEXT)
                .addColumn(IS_PREMIUM, DatabaseUtils.TYPE.INTEGER)
                .addColumn(TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
                .create()
    }

    /**
     * No steps run here for any older version, so the table keeps the layout it was created with.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {}

}

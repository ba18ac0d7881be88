/*
 * Creates the user_info table keyed by a unique, indexed user_id. Every row must have a display
 * name, an avatar and an online flag.
 */
package velrato.android.common.domain.db.user

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class UserTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        val builder = DatabaseUtils.createTableBuilder(db, "user_info")
        // user_id has UNIQUE but not NOT NULL, and SQLite treats NULLs as distinct, so several
        // rows without a user_id can exist side by side.
        builder.addColumnWithConstraints("user_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE)
        builder.indexLastColumn()
        builder.addColumnWithConstraints("user_displayname", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("user_avatar", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("is_online", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.create()
    }

    /**
     * There are no upgrade steps, so a schema change here needs a new when branch on oldVersion,
     * as the other tables use.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
    }

    companion object
}

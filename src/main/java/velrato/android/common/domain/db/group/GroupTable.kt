/*
 * Defines the SQLite schema of the fitgroup table. createTable builds the whole table for a new
 * database, and upgradeTable patches an existing one depending on the version it comes from. Both
 * must stay in step, so a column added to createTable for existing installs also needs a branch in
 * upgradeTable.
 */
package velrato.android.common.domain.db.group

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class GroupTable : DatabaseTable {
    override fun createTable(db: SQLiteDatabase) {
        val builder = DatabaseUtils.createTableBuilder(db, "fitgroup")
        builder.addColumnWithConstraints("group_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.PRIMARY_KEY)
        // Placed directly after group_id so the index targets that column; putting another column
        // between the two calls would index that one instead.
        builder.indexLastColumn()
        builder.addColumnWithConstraints("name", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("descr", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("language", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("joinable", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("allowed_to_comment", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("allowed_to_post", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("nr_members", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("joined", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("pending_invitation", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        // From here on the columns carry no NOT NULL constraint, so a row may leave them empty.
        builder.addColumn("club_id", DatabaseUtils.TYPE.INTEGER)
        builder.addColumn("avatar", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("header_image", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("hide_member_list", DatabaseUtils.TYPE.INTEGER) // added in 130
        builder.create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        when (oldVersion) {
            // when compares the old version exactly, so only a database coming from 130 gets this
            // ALTER. The column is added without constraints, which matches its nullable
            // definition in createTable.
            130 -> DatabaseUtils.tryExecute(db, "alter table fitgroup add column hide_member_list INTEGER")
        }
    }

    companion object
}

/*
 * Defines the SQLite schema for the club_event table: a required, unique text event id, indexed
 * user, club and activity definition ids, and integer start, end, deleted and modified columns.
 */
package velrato.android.aldeno.domain.db.clubevent

import android.database.sqlite.SQLiteDatabase
import com.google.firebase.components.e_2
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class ClubEventTable : DatabaseTable {
    companion object {

    }

    override fun createTable(db: SQLiteDatabase) {
        val builder = e_2.i(db, "db", db, "club_event")
        builder.addColumnWithConstraints("event_id", TYPE.TEXT, CONSTRAINT.NOTNULL, CONSTRAINT.UNIQUE)
        builder.addColumn("user_id", TYPE.INTEGER)
        // Each index call follows the column it applies to, so moving addColumn lines changes
        // which columns get indexed.
        builder.indexLastColumn()
        builder.addColumn("club_id", TYPE.INTEGER)
        builder.indexLastColumn()
        builder.addColumn("activity_definition_id", TYPE.INTEGER)
        builder.indexLastColumn()
        builder.addColumn("start", TYPE.INTEGER)
        builder.addColumn("end", TYPE.INTEGER)
        builder.addColumn("deleted", TYPE.INTEGER)
        builder.addColumn("modified", TYPE.INTEGER)
        builder.create()
    }

    /**
     * Any old version is accepted without changing the table.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // Nothing to upgrade
    }
}

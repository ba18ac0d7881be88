/*
 * Defines the SQLite schema for club_goal rows, one goal per row with a club reference, an enabled
 * flag and an ordering column; upgradeTable makes no changes for any old version.
 */
package velrato.android.common.domain.db.clubgoal

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.NOTNULL
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class ClubGoalTable : DatabaseTable {
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // No upgrades for this table.
    }

    override fun createTable(db: SQLiteDatabase) {
        // goal_id, enabled and ord are NOT NULL, while club_id, name and technical_value may be
        // null; club_id is the indexed column.
        DatabaseUtils.createTableBuilder(db, "club_goal").addIdColumn()
                .addColumnWithConstraints("goal_id", TYPE.INTEGER, NOTNULL)
                .addColumn("club_id", TYPE.INTEGER)
                .indexLastColumn()
                .addColumnWithConstraints("enabled", TYPE.INTEGER, NOTNULL)
                .addColumn("name", TYPE.TEXT)
                .addColumn("technical_value", TYPE.TEXT)
                .addColumnWithConstraints("ord", TYPE.INTEGER, NOTNULL)
                .create()
    }
}

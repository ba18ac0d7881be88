/*
 * Defines the club_member schema and brings older databases up to it. createTable builds the full
 * current column set on a fresh database. upgradeTable adds, one alter statement at a time, the
 * columns that follow each listed old version.
 */
package velrato.android.common.domain.db.clubmember

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.NOTNULL
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.UNIQUE
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class ClubMemberTable : DatabaseTable {
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // Upgrades for version 11 go here:
        if (oldVersion == 11) {
            DatabaseUtils.tryExecute(db, "alter table club_member add column external_member_id TEXT")
        }
        // Upgrades for version 17 go here:
        if (oldVersion == 17) {
            DatabaseUtils.tryExecute(db, "alter table club_member add column super_club_id INTEGER")
            DatabaseUtils.tryExecute(db, "alter table club_member add column club_member_id TEXT")
        }
        // Upgrades for version 114 go here:
        if (oldVersion == 114) {
            DatabaseUtils.tryExecute(db, "alter table club_member add column member_pro INTEGER")
        }
    }

    override fun createTable(db: SQLiteDatabase) {
        // member_id is UNIQUE, so a second row with the same member_id is rejected; club_id
        // carries the index, and the four later columns stay nullable, matching the columns the
        // alter statements add to existing rows.
        DatabaseUtils.createTableBuilder(db, "club_member").addIdColumn()
                .addColumnWithConstraints("user_id", TYPE.INTEGER, NOTNULL)
                .addColumnWithConstraints("member_id", TYPE.INTEGER, NOTNULL, UNIQUE)
                .addColumnWithConstraints("club_id", TYPE.INTEGER, NOTNULL)
                .indexLastColumn()
                .addColumn("super_club_id", TYPE.INTEGER)
                .addColumn("external_member_id", TYPE.TEXT)
                .addColumn("club_member_id", TYPE.TEXT)
                .addColumn("member_pro", TYPE.INTEGER)
                .create()
    }
}

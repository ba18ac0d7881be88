/*
 * Declares the member_permission table: member id, club id and technical name, each NOT NULL, with
 * club_id as its only index.
 */
package velrato.android.coaching.domain.db.permission

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class MemberPermissionsTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        // This chain adds no id column, unlike the note table. indexLastColumn follows club_id
        // alone, so lookups by member_id or technical_name are unindexed.
        DatabaseUtils.createTableBuilder(db, TABLE_NAME)
            .addColumnWithConstraints(COLUMN_MEMBER_ROW_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            .addColumnWithConstraints(COLUMN_CLUB_ROW_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            .indexLastColumn()
            .addColumnWithConstraints(
                COLUMN_TECHNICAL_NAME,
                DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL
            )
            .create()
    }

    /**
     * There are no migrations, so the table keeps the schema from createTable across upgrades.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {}

    /**
     * member_id and club_id reuse the same column names as member_note, but here both are NOT
     * NULL. Changing a value here alters the schema that createTable writes.
     */
    companion object {
        const val TABLE_NAME = "member_permission"

        const val COLUMN_MEMBER_ROW_ID = "member_id"
        const val COLUMN_CLUB_ROW_ID = "club_id"
        const val COLUMN_TECHNICAL_NAME = "technical_name"
    }
}

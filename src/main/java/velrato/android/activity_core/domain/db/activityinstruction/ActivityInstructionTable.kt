/*
 * Defines and creates the instructions table, plus an index on the activity definition id column
 * that the repository filters on.
 */
package velrato.android.activity_core.domain.db.activityinstruction

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable

class ActivityInstructionTable : DatabaseTable {

    companion object {
        const val TABLE = "instructions"
        const val COLUMN_ID = "_id"
        const val COLUMN_ACTIVITY_DEFINITION_ID = "actdefid"
        const val COLUMN_INSTRUCTION_DESCRIPTION = "description"

        val createTableSql = String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL);",
                TABLE,
                COLUMN_ID,
                COLUMN_ACTIVITY_DEFINITION_ID,
                COLUMN_INSTRUCTION_DESCRIPTION)

        /**
         * With the constants above, the index is named instructions_actdefid_idx.
         */
        val createIndexSql = String.format("CREATE INDEX %s_%s_idx ON %s (%s);", TABLE, COLUMN_ACTIVITY_DEFINITION_ID, TABLE, COLUMN_ACTIVITY_DEFINITION_ID)
    }

    /**
     * Upgrades leave this table unchanged.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {}

    override fun createTable(db: SQLiteDatabase) {
        // The table must exist before the index on it can be created.
        db.execSQL(createTableSql)
        db.execSQL(createIndexSql)
    }
}

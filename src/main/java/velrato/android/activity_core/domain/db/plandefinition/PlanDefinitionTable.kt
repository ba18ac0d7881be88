/*
 * Describes the plan table: its column names, the schema created for a fresh database and the
 * column additions applied when upgrading from older schema versions. createTable builds the full
 * current schema in one builder chain, while upgradeTable only adds what a given old version
 * lacks. The column constants are shared with the code that reads and writes plans, such as the
 * dirty and deleted flags set when plans are marked synced or deleted.
 */
package velrato.android.activity_core.domain.db.plandefinition

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class PlanDefinitionTable : DatabaseTable {

    override fun createTable(database: SQLiteDatabase) {
        // Columns are added in this order, and each indexLastColumn call indexes the column added
        // just before it. So server id, name, owner server id, description, modified, last used
        // and timestamp get indexes.
        DatabaseUtils.TableBuilder(database, TABLE)
                .addIdColumn()
                .addColumnWithConstraints(COLUMN_SERVER_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE)
                .indexLastColumn()
                .addColumnWithConstraints(COLUMN_NAME, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
                .indexLastColumn()
                .addColumn(COLUMN_OWNER_SERVER_ID, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()
                .addColumn(COLUMN_THUMB_URI, DatabaseUtils.TYPE.TEXT)
                .addColumn(COLUMN_GOAL_KEY, DatabaseUtils.TYPE.INTEGER)
                .addColumn(COLUMN_DURATION, DatabaseUtils.TYPE.INTEGER)
                .addColumnWithConstraints(COLUMN_DIFFICULTY_KEY, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addColumnWithConstraints(COLUMN_DESCRIPTION, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
                .indexLastColumn()
                .addColumnWithConstraints(COLUMN_ALLOW_REPEAT, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addColumnWithConstraints(COLUMN_PROFESSIONAL, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addColumn(COLUMN_START_TIME, DatabaseUtils.TYPE.INTEGER)
                .addColumnWithConstraints(COLUMN_WORKOUTS_PER_WEEK, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addColumn(COLUMN_IS_CUSTOM, DatabaseUtils.TYPE.INTEGER)
                .addColumn(COLUMN_IS_PUBLIC, DatabaseUtils.TYPE.INTEGER)
                .addColumn(COLUMN_IS_MY_PLAN, DatabaseUtils.TYPE.INTEGER)
                .addColumn(COLUMN_IS_CIRCUIT_TRAINING, DatabaseUtils.TYPE.INTEGER)
                .addColumn(COLUMN_PRIVACY_SETTING, DatabaseUtils.TYPE.INTEGER)
                .addColumn(COLUMN_EQUIPMENT_NAMES, DatabaseUtils.TYPE.TEXT)
                .addColumn(COLUMN_EQUIPMENT_KEYS, DatabaseUtils.TYPE.TEXT)
                .addColumn(COLUMN_DAY_NAMES, DatabaseUtils.TYPE.TEXT)
                .addColumn(COLUMN_MODIFIED, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()
                .addColumn(COLUMN_LAST_USED, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()
                .addColumn(COLUMN_ORDER, DatabaseUtils.TYPE.INTEGER)
                .addColumn(COLUMN_TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()
                .addColumn(COLUMN_DIRTY, DatabaseUtils.TYPE.INTEGER)
                .addColumn(COLUMN_DELETED, DatabaseUtils.TYPE.INTEGER)
                .create()
    }

    /**
     * Each block tests for one exact old version, and the four values differ, so a single call
     * applies at most one block. For example, oldVersion 5 adds only the privacy setting column,
     * not the circuit training one.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 5) {
            DatabaseUtils.tryExecute(db, "alter table " + TABLE + " add column " + COLUMN_PRIVACY_SETTING + " INTEGER")
        }

        if (oldVersion == 15) {
            DatabaseUtils.tryExecute(db, "alter table " + TABLE + " add column " + COLUMN_IS_CIRCUIT_TRAINING + " INTEGER")
        }

        if (oldVersion == 16) {
            DatabaseUtils.tryExecute(db, "alter table " + TABLE + " add column " + COLUMN_DAY_NAMES + " TEXT")
            // The default of 0 gives rows that already exist a value in the new column.
            DatabaseUtils.tryExecute(db, "alter table " + TABLE + " add column " + COLUMN_IS_MY_PLAN + " INTEGER DEFAULT 0")
        }

        if (oldVersion == 125) {
            // Gives databases from this version the description index that createTable builds for
            // new ones.
            DatabaseUtils.addIndex(db, TABLE, COLUMN_DESCRIPTION)
        }
    }

    companion object {

        /**
         * These are the table and column names used in SQL. Renaming one breaks existing
         * databases, because their tables keep the old names.
         */
        const val TABLE = "plan"

        const val COLUMN_ID = "_id"
        const val COLUMN_SERVER_ID = "planid"
        const val COLUMN_OWNER_SERVER_ID = "clubid"
        const val COLUMN_NAME = "name"
        const val COLUMN_THUMB_URI = "thumbnail"
        const val COLUMN_GOAL_KEY = "goal"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_DIFFICULTY_KEY = "difficulty"
        const val COLUMN_DESCRIPTION = "descr"
        const val COLUMN_ALLOW_REPEAT = "repeat"
        const val COLUMN_PROFESSIONAL = "pro"
        const val COLUMN_START_TIME = "registered"
        const val COLUMN_WORKOUTS_PER_WEEK = "perweek"
        const val COLUMN_IS_CUSTOM = "is_custom"
        const val COLUMN_IS_PUBLIC = "is_public"
        const val COLUMN_IS_MY_PLAN = "is_mine"
        const val COLUMN_IS_CIRCUIT_TRAINING = "is_circuit_training"
        const val COLUMN_PRIVACY_SETTING = "privacy_setting"
        const val COLUMN_EQUIPMENT_NAMES = "equipment"
        const val COLUMN_EQUIPMENT_KEYS = "equipment_keys"
        const val COLUMN_DAY_NAMES = "day_names"
        const val COLUMN_ORDER = "ord"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_LAST_USED = "lastused"
        const val COLUMN_MODIFIED = "modified"
        /**
         * Set to 1 together with deleted when a synced plan is marked deleted, and set back to 0
         * when a plan is marked synced.
         */
        const val COLUMN_DIRTY = "dirty"
        const val COLUMN_DELETED = "deleted"
    }
}

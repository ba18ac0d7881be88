/*
 * Defines the SQLite schema for the training_session table and brings older tables up to date.
 * createTable builds the current full column set in one step, with guid unique and indexed and
 * user_id indexed. upgradeTable adds the columns that later versions introduced. Column holds the
 * names that both the schema code and the repository's queries use.
 */
package velrato.android.activity_core.trainingsessions.db

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class TrainingSessionTable : DatabaseTable {

    companion object {
        /**
         * Also serves as the sync preferences key for the last sync timestamp when no folder
         * filter is given.
         */
        const val NAME = "training_session"
    }

    override fun createTable(db: SQLiteDatabase) {
        // The column set here must equal the result of applying every upgradeTable step to an older
        // table, or fresh installs and upgraded installs will differ.
        DatabaseUtils.createTableBuilder(db, NAME)
            .addColumnWithConstraints(
                Column.GUID,
                DatabaseUtils.TYPE.TEXT,
                DatabaseUtils.CONSTRAINT.UNIQUE
            )
            .indexLastColumn()
            .addColumnWithConstraints(
                Column.USER_ID,
                DatabaseUtils.TYPE.INTEGER,
                DatabaseUtils.CONSTRAINT.NOTNULL
            )
            .indexLastColumn()
            .addColumnWithConstraints(
                Column.PERFORM_DATE,
                DatabaseUtils.TYPE.TEXT,
                DatabaseUtils.CONSTRAINT.NOTNULL
            )
            .addColumn(
                Column.HEART_RATE,
                DatabaseUtils.TYPE.TEXT
            )
            .addColumn(
                Column.HR_STARTED_TIMESTAMP,
                DatabaseUtils.TYPE.INTEGER
            )
            .addColumnWithConstraints(
                Column.CREATED_TIMESTAMP,
                DatabaseUtils.TYPE.INTEGER,
                DatabaseUtils.CONSTRAINT.NOTNULL
            )
            .addColumn(
                Column.STARTED_TIMESTAMP,
                DatabaseUtils.TYPE.INTEGER
            )
            .addColumnWithConstraints(
                Column.UPDATED_TIMESTAMP,
                DatabaseUtils.TYPE.INTEGER,
                DatabaseUtils.CONSTRAINT.NOTNULL
            )
            .addColumn(
                Column.DELETED_TIMESTAMP,
                DatabaseUtils.TYPE.INTEGER
            )
            .addColumn(
                Column.COMPLETED_TIMESTAMP,
                DatabaseUtils.TYPE.INTEGER
            )
            .addColumn(
                Column.GPS_START_POINT,
                DatabaseUtils.TYPE.TEXT
            )
            .addColumn(
                Column.GPS_RELATIVE_PATH,
                DatabaseUtils.TYPE.TEXT
            )
            .addColumn(
                Column.PAUSES,
                DatabaseUtils.TYPE.TEXT
            )
            .addColumnWithConstraints(
                Column.DIRTY,
                DatabaseUtils.TYPE.INTEGER,
                DatabaseUtils.CONSTRAINT.NOTNULL
            )
            .create()
    }

    /**
     * Each branch matches exactly one oldVersion rather than a range. For example, oldVersion 127
     * adds only heart_rate and timestamp_hr_started, not pauses. A table several versions behind
     * therefore ends up complete only if this runs once for each intermediate version.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // The added columns have no default, so SQLite fills them with NULL for existing rows.
        // That matches the nullable definitions in createTable.
        if (oldVersion == 127) {
            DatabaseUtils.tryExecute(db, "alter " + "table " + TrainingSessionTable.NAME + " add column " + Column.HEART_RATE + " " + "TEXT")
            DatabaseUtils.tryExecute(db, "alter " + "table " + TrainingSessionTable.NAME + " add column " + Column.HR_STARTED_TIMESTAMP + " " + "INTEGER")
        }
        if (oldVersion == 131) {
            DatabaseUtils.tryExecute(db, "alter " + "table " + TrainingSessionTable.NAME + " add column " + Column.GPS_START_POINT + " " + "TEXT")
            DatabaseUtils.tryExecute(db, "alter " + "table " + TrainingSessionTable.NAME + " add column " + Column.GPS_RELATIVE_PATH + " " + "TEXT")
            DatabaseUtils.tryExecute(db, "alter table " + TrainingSessionTable.NAME + " add column " + Column.STARTED_TIMESTAMP + " INTEGER")
        }
        if (oldVersion == 132) {
            DatabaseUtils.tryExecute(db, "alter " + "table " + TrainingSessionTable.NAME + " add column " + Column.PAUSES + " " + "TEXT")
        }
    }

    interface Column {
        companion object {
            /**
             * Joined against training_session_activity_instance.training_session_guid to load a
             * session's activities.
             */
            const val GUID = "guid"
            const val USER_ID = "user_id"
            /**
             * Stored as TEXT and matched by exact string equality against a yyyy-MM-dd formatted
             * date in the plan instance lookup, so values must be written in that format to be
             * found.
             */
            const val PERFORM_DATE = "perform_date"
            const val HEART_RATE = "heart_rate"
            const val HR_STARTED_TIMESTAMP = "timestamp_hr_started"
            const val CREATED_TIMESTAMP = "timestamp_created"
            const val STARTED_TIMESTAMP = "timestamp_started"
            const val UPDATED_TIMESTAMP = "timestamp_updated"
            /**
             * Left NULL for live sessions; the plan instance lookup only returns rows where this
             * is NULL.
             */
            const val DELETED_TIMESTAMP = "timestamp_deleted"
            const val COMPLETED_TIMESTAMP = "timestamp_completed"
            const val GPS_START_POINT = "gps_start_point"
            const val GPS_RELATIVE_PATH = "gps_relative_path"
            const val PAUSES = "pauses"
            /**
             * The repository collects rows with dirty = 1 as updated sessions for sync. The column
             * is NOT NULL, so every insert must supply it.
             */
            const val DIRTY = "dirty"
        }
    }

}

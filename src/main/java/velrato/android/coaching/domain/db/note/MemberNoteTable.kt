/*
 * Defines and migrates the SQLite table that stores member notes on the device. createTable builds
 * the full current layout in one builder chain. upgradeTable adds only the columns introduced
 * after version 1 or version 8. The companion constants supply the table and column names that the
 * note operations use, so the schema and the queries rely on the same strings.
 */
package velrato.android.coaching.domain.db.note

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.logging.Logger

class MemberNoteTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        // Each indexLastColumn call indexes the column added just before it, so only note_id,
        // local_member_id and member_id get indexes. The remaining flags and the timestamp are
        // stored unindexed. The operations use dirty and deleted as 0/1 flags and modified as
        // epoch milliseconds.
        DatabaseUtils.createTableBuilder(db, TABLE_NAME).addIdColumn()
            .addColumn(COLUMN_REMOTE_ROW_ID, DatabaseUtils.TYPE.INTEGER)
            .indexLastColumn()
            .addColumn(COLUMN_LOCAL_MEMBER_ROW_ID, DatabaseUtils.TYPE.INTEGER)
            .indexLastColumn()
            .addColumn(COLUMN_REMOTE_MEMBER_ROW_ID, DatabaseUtils.TYPE.INTEGER)
            .indexLastColumn()
            .addColumn(COLUMN_CLUB_ROW_ID, DatabaseUtils.TYPE.INTEGER)
            .addColumn(COLUMN_NOTE_TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
            .addColumn(COLUMN_NOTE_TEXT, DatabaseUtils.TYPE.TEXT)
            .addColumn(COLUMN_NOTE_TYPE, DatabaseUtils.TYPE.TEXT)
            .addColumn(COLUMN_NOTE_USER_AVATAR, DatabaseUtils.TYPE.TEXT)
            .addColumn(COLUMN_NOTE_USER_NAME, DatabaseUtils.TYPE.TEXT)
            .addColumn(COLUMN_FROM_USER_ID, DatabaseUtils.TYPE.INTEGER)
            .addColumn(COLUMN_MODIFIED, DatabaseUtils.TYPE.INTEGER)
            .addColumn(COLUMN_DELETED, DatabaseUtils.TYPE.INTEGER)
            .addColumn(
                COLUMN_DIRTY,
                DatabaseUtils.TYPE.INTEGER
            )
            .create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // Each block runs only when oldVersion equals exactly 1 or 8, so a database at any other
        // old version gets no column added here. A version-1 database gains local_member_id and
        // its index, and any exception from that step is logged instead of being allowed to abort
        // the upgrade.
        if (oldVersion == 1) {
            try {
                DatabaseUtils.tryExecute(
                    db, "alter table " + TABLE_NAME + " add column " +
                        COLUMN_LOCAL_MEMBER_ROW_ID + " INTEGER"
                )
                DatabaseUtils.addIndex(db, TABLE_NAME, COLUMN_LOCAL_MEMBER_ROW_ID)
            } catch (e: Exception) {
                Logger.recordException(e)
            }
        }
        // A version-8 database gains from_user_id, modified and deleted, one ALTER statement each,
        // with no try/catch at this level.
        if (oldVersion == 8) {
            DatabaseUtils.tryExecute(
                db,
                "alter table " + TABLE_NAME + " add column " + COLUMN_FROM_USER_ID + " INTEGER"
            )
            DatabaseUtils.tryExecute(
                db,
                "alter table " + TABLE_NAME + " add column " + COLUMN_MODIFIED + " INTEGER"
            )
            DatabaseUtils.tryExecute(
                db,
                "alter table " + TABLE_NAME + " add column " + COLUMN_DELETED + " INTEGER"
            )
        }
    }

    /**
     * The constants name the table and its columns for SQL elsewhere, so renaming a value changes
     * the on-disk schema that existing databases already have.
     */
    companion object {
        const val TABLE_NAME = "member_note"
        const val COLUMN_REMOTE_ROW_ID = "note_id"
        const val COLUMN_LOCAL_MEMBER_ROW_ID = "local_member_id"
        const val COLUMN_REMOTE_MEMBER_ROW_ID = "member_id"
        const val COLUMN_CLUB_ROW_ID = "club_id"
        const val COLUMN_NOTE_TIMESTAMP = "timestamp"
        const val COLUMN_NOTE_TEXT = "note_text"
        const val COLUMN_NOTE_TYPE = "note_type"
        const val COLUMN_NOTE_USER_AVATAR = "from_user_avatar"
        const val COLUMN_NOTE_USER_NAME = "from_user_name"
        const val COLUMN_FROM_USER_ID = "from_user_id"
        const val COLUMN_MODIFIED = "modified"
        const val COLUMN_DELETED = "deleted"
        const val COLUMN_DIRTY = "dirty"
    }
}

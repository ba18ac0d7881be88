/*
 * Stores the server id for a note that already has a local row. It writes note_id and clears dirty
 * in a single update of the row matched by the note's local rowId.
 */
package velrato.android.coaching.domain.db.note.operation

import android.content.ContentValues

import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Asynchronously set the remote ID for a note with a given row id.
 */
class SetRemoteId(private val note: MemberNote, private val remoteId: Long) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        // A non-positive remote id returns 0 before rowId is read, so that row stays dirty and
        // keeps its old note_id.
        if (remoteId <= 0) {
            return 0
        }

        val contentValues = ContentValues()
        contentValues.put(MemberNoteTable.COLUMN_REMOTE_ROW_ID, remoteId)
        contentValues.put(MemberNoteTable.COLUMN_DIRTY, 0)

        // rowId must be non-null here. A null rowId throws NullPointerException instead of
        // updating nothing.
        val rowId = note.rowId!!

        return database.update(MemberNoteTable.TABLE_NAME, contentValues, entityIdClause("_id", rowId), longArgs(rowId))
    }
}

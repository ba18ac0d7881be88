/*
 * Soft-deletes one note. Instead of removing the row, it sets deleted to 1, stamps modified with
 * the current time in milliseconds and sets dirty to 1. Because dirty is 1,
 * DeleteAllNonDirtyNotesForMember leaves the row in place.
 */
package velrato.android.coaching.domain.db.note.operation

import android.content.ContentValues

import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp

/**
 * Asynchronously marks a note with a given row id to deleted.
 */
class MarkAsDeleted(private val noteId: Long) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        // Ids of zero or below return 0 without touching the table.
        if (noteId <= 0) {
            return 0
        }

        val contentValues = ContentValues()
        val timestamp = Timestamp.now().toMillis()
        contentValues.put(MemberNoteTable.COLUMN_MODIFIED, timestamp)
        contentValues.put(MemberNoteTable.COLUMN_DELETED, 1)
        contentValues.put(MemberNoteTable.COLUMN_DIRTY, 1)

        return database.update(MemberNoteTable.TABLE_NAME, contentValues, entityIdClause("_id", noteId), longArgs(noteId))
    }
}

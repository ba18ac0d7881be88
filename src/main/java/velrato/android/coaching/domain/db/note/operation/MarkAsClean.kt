/*
 * Clears the dirty flag on one note row addressed by local _id and returns the number of rows
 * updated.
 */
package velrato.android.coaching.domain.db.note.operation

import android.content.ContentValues

import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Asynchronously mark a note with a given row id to dirty = 0.
 */
class MarkAsClean(private val noteId: Long) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        // Ids of zero or below are rejected before any database access and report 0 rows.
        if (noteId <= 0) {
            return 0
        }

        val contentValues = ContentValues()
        contentValues.put(MemberNoteTable.COLUMN_DIRTY, 0)

        return database.update(MemberNoteTable.TABLE_NAME, contentValues, entityIdClause("_id", noteId), longArgs(noteId))
    }
}

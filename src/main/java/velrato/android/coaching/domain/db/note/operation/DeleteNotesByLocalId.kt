/*
 * Deletes notes one by one by local row id, counting each note as the number of rows its delete
 * removed.
 */
package velrato.android.coaching.domain.db.note.operation

import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Asynchronously deletes a list of notes.
 */
class DeleteNotesByLocalId(notes: List<MemberNote>) : AsyncDatabaseListTransaction<MemberNote>(notes) {

    override fun countItem(item: MemberNote): Int {
        // Matches the local _id column, not the remote note_id stored in the row.
        return database.delete(MemberNoteTable.TABLE_NAME, "_id = ?", arrayOf(item.rowId.toString()))
    }
}

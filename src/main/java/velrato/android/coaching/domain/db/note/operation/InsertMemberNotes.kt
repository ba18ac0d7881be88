/*
 * Writes each member note with SQLite replace, so a row conflicting on a unique constraint is
 * overwritten instead of rejected, and counts the notes written.
 */
package velrato.android.coaching.domain.db.note.operation

import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Asynchronously overwrite a list of member notes.
 */
class InsertMemberNotes(
    notes: List<MemberNote>,
    private val contentValuesMapper: Mapper.ContentValuesMapper<MemberNote>
) : AsyncDatabaseListTransaction<MemberNote>(notes) {

    override fun countItem(item: MemberNote): Int {
        // replace returns the new row id, or -1 on error, so a positive id counts as one written
        // note and a failure counts as zero.
        val rowId = database.replace(MemberNoteTable.TABLE_NAME, null, contentValuesMapper.toContentValues(item))

        return if (rowId > 0) 1 else 0
    }
}

/*
 * Deletes a member's stored notes that have no pending local changes, matching the member by local
 * id, by remote id, or by either.
 */
package velrato.android.coaching.domain.db.note.operation

import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Asynchronously deletes all notes (excluding dirty ones) for a given member.
 */
class DeleteAllNonDirtyNotesForMember(
    private val localMemberId: Long?,
    private val memberId: Long?
) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        // Trace for localMemberId 5 and memberId 42: the clause becomes "(local_member_id = ? OR
        // member_id = ?) AND dirty = 0" with args ["5","42"]. Null or non-positive ids are
        // skipped.
        val whereClause = StringBuilder("(")
        val whereArgs = mutableListOf<String>()

        if (localMemberId != null && localMemberId > 0) {
            whereClause.append("${MemberNoteTable.COLUMN_LOCAL_MEMBER_ROW_ID} = ?")
            whereArgs.add(localMemberId.toString())
        }
        if (memberId != null && memberId > 0) {
            if (whereArgs.size > 0) {
                whereClause.append(" OR ")
            }
            whereClause.append("${MemberNoteTable.COLUMN_REMOTE_MEMBER_ROW_ID} = ?")
            whereArgs.add(memberId.toString())
        }

        whereClause.append(")")
            .append(" AND ${MemberNoteTable.COLUMN_DIRTY} = 0")

        // With no usable id the clause would be "() AND dirty = 0", which is never run, and 0 is
        // returned. Rows whose dirty is NULL do not satisfy "= 0" and are also kept.
        return if (whereArgs.isNotEmpty()) {
            database.delete(MemberNoteTable.TABLE_NAME, whereClause.toString(), whereArgs.toTypedArray())
        } else 0
    }
}

/*
 * Clean step that empties the member note table in one transaction. The table name comes from
 * MemberNoteTable rather than a literal, and no timestamp is reset.
 */
package velrato.android.aldeno.domain.cleaner.task.coach.note

import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

/**
 * Removes the stored notes on the coach's clients.
 */
class MemberNoteCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var memberNoteDataMapper: MemberNoteDataMapper

    override suspend fun clean() {
        object : AsyncDatabaseTransaction() {
            /**
             * Passing null for both the where clause and its arguments deletes all rows, and the
             * count of removed rows is returned.
             */
            override fun countAffected(): Int = database.delete(MemberNoteTable.TABLE_NAME, null, null)
        }.execute()
    }
}

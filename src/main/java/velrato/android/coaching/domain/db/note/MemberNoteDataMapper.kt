/*
 * Write entry points for member notes: each method wraps one note operation, either returning an
 * rx Single for inserts or, as a suspend call, running the operation on the IO dispatcher and
 * returning its result.
 */
package velrato.android.coaching.domain.db.note

import velrato.android.coaching.domain.db.note.operation.DeleteNotesByLocalId
import velrato.android.coaching.domain.db.note.operation.InsertMemberNotes
import velrato.android.coaching.domain.db.note.operation.MarkAsClean
import velrato.android.coaching.domain.db.note.operation.SetRemoteId
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.data.db.DataMapper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import rx.Single

class MemberNoteDataMapper @Inject constructor() : DataMapper() {
    /**
     * Set by field injection; calling insertNotes before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mapper: MemberNoteMapper

    fun insertNotes(notes: List<MemberNote>): Single<Int> =
        InsertMemberNotes(notes, mapper).asSingle()

    /**
     * The note is wrapped in a one-element list, so the list operation runs for this note only.
     */
    suspend fun deleteByLocalId(note: MemberNote) = withContext(Dispatchers.IO) {
        DeleteNotesByLocalId(listOf(note)).execute()
    }

    suspend fun markAsCleanByLocalId(localId: Long) = withContext(Dispatchers.IO) {
        MarkAsClean(localId).execute()
    }

    /**
     * Runs on Dispatchers.IO, so callers on the main thread suspend instead of blocking while the
     * database is written.
     */
    suspend fun updateRemoteId(note: MemberNote, remoteId: Long) = withContext(Dispatchers.IO) {
        SetRemoteId(note, remoteId).execute()
    }
}

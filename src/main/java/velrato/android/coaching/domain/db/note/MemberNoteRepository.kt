/*
 * Reads member notes from the member_note table. findUnSynced builds a query for rows with dirty =
 * 1, runs it on the IO dispatcher and maps the cursor to MemberNote objects; queryNotes runs a
 * query built by the caller as an rx Single and maps its cursor with the same mapper.
 */
package velrato.android.coaching.domain.db.note

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.extensions.mapCursorWith

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import rx.Single

class MemberNoteRepository @Inject constructor() {
    @Inject
    lateinit var mapper: MemberNoteMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    suspend fun findUnSynced(): List<MemberNote> = withContext(Dispatchers.IO) {
        val builder = SqlQueryBuilder()
        builder.from("member_note")
        builder.where("dirty")
        // Only rows still flagged dirty are returned, that is notes whose changes are not yet
        // synced.
        builder.equalTo(1)
        val query = builder.build()

        SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
    }

    /**
     * The mapped result is cast to List<MemberNote>; because of type erasure only its being a List
     * is checked here, so a wrong element type would surface later, when an element is read.
     */
    fun queryNotes(query: SqlQueryBuilder.SqlQuery): Single<List<MemberNote>> =
        @Suppress("UNCHECKED_CAST")
        SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(mapper)).map { it as List<MemberNote> }
}

/*
 * Reads coach clients from the coach_client table and finds the selected client from the local
 * member id saved in prefs. The suspending finders move the query to Dispatchers.IO, build it with
 * SqlQueryBuilder, run it through SelectDatabaseOperation and map the cursor with the injected
 * CoachClientMapper. The Single-based path does the same work through queryCaltaDor. The finders
 * differ in how they handle zero or several matching rows.
 */
package velrato.android.coaching.domain.db.client

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.coaching.domain.db.client.operation.UpdateCoachClient
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.mapCursorWith
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import rx.Single

class CoachClientRepository @Inject constructor() : Repository<Any>() {

    @Inject
    lateinit var mapper: CoachClientMapper

    /**
     * Returns an empty list when the club has no clients.
     */
    suspend fun findAllForClub(clubId: Long): List<CoachClient> = withContext(Dispatchers.IO) {
        SqlQueryBuilder()
            .from("coach_client")
            .where("club_id")
            .equalTo(clubId)
            .build()
            .let { query ->
                return@let SelectDatabaseOperation(query).execute()
            }
            .mapCursorWith(mapper)
    }

    /**
     * single() throws NoSuchElementException when no row has this _id, so callers must pass an id
     * that exists.
     */
    suspend fun findByLocalMemberId(localMemberId: Long): CoachClient = withContext(Dispatchers.IO) {
        SqlQueryBuilder()
            .from("coach_client")
            .where("_id")
            .equalTo(localMemberId)
            .build()
            .let { query ->
                return@let SelectDatabaseOperation(query).execute()
            }
            .mapCursorWith(mapper)
            .single()
    }

    /**
     * With no saved selection the id is 0, and this lookup throws unless a row with _id 0 exists.
     * findSelectedCoachClient returns null in that case instead.
     */
    suspend fun findSelectedAsync(): CoachClient = withContext(Dispatchers.IO) {
        findByLocalMemberId(getSelectedLocalMemberId())
    }

    /**
     * The selected client, or null when none is selected or its row is gone.
     */
    suspend fun findSelectedCoachClient(): CoachClient? = withContext(Dispatchers.IO) {
        SqlQueryBuilder()
            .from("coach_client")
            .where("_id")
            .equalTo(getSelectedLocalMemberId())
            .build()
            .let { query ->
                return@let SelectDatabaseOperation(query).execute()
            }
            .mapCursorWith(mapper)
            .firstOrNull()
    }

    /** Stamps the client's invite as sent now and stores the client. */
    fun updateLastInviteSent(coachClient: CoachClient): Single<Int> {
        // The caller's object is changed at once, before the returned Single runs, so it keeps the
        // new time even if the update is never subscribed or fails.
        coachClient.lastInviteSent = Timestamp.now()
        return UpdateCoachClient(coachClient, mapper).asSingle()
    }

    /**
     * Logs both saved ids, then emits the row whose _id equals the saved local member id.
     */
    fun findSelectedSingle(): Single<CoachClient> {
        Logger.logWithTag("Find selected coach client : local member id : ${getSelectedLocalMemberId()}", null)
        Logger.logWithTag("Find selected coach client : remote member id: ${getSelectedMemberId()}", null)

        val query = SqlQueryBuilder()
            .selectAll()
            .from("coach_client")
            .where("_id")
            .equalTo(getSelectedLocalMemberId())
            .build()
        // The as cast fails the Single if the mapper yields anything other than a CoachClient,
        // null included.
        return queryCaltaDor(query)
            .map { ActivityQueryMapper.FIRST_COACH_CLIENT.call(it) as CoachClient }
    }

    /**
     * The list cast is unchecked, so an element of the wrong type only fails when it is used as a
     * CoachClient.
     */
    private fun queryCaltaDor(query: SqlQueryBuilder.SqlQuery): Single<List<CoachClient>> {
        @Suppress("UNCHECKED_CAST")
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(mapper)).map { it as List<CoachClient> }
    }

    fun getSelectedLocalMemberId(): Long {
        // 0 is the default passed in for when no selection was saved. The stored Int is widened to
        // Long.
        return VelratoAppBase.prefs.getOrSetInt("selected_coach_client.local_member_id", 0).toLong()
    }

    fun getSelectedMemberId(): Long {
        return VelratoAppBase.prefs.getOrSetInt("selected_coach_client.member_id", 0).toLong()
    }

    companion object
}

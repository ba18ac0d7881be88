/*
 * Searches the selected club's coach clients by name and returns them as list items, one page of
 * up to 100 at a time, with closer name matches ranked first. It also counts all of the club's
 * clients. getItemsForPage reads searchQuery and the selected club id each time it is called, so
 * the query must be set before the page is requested.
 */
package velrato.android.aldeno.presentation.screen.coach.home.clients.model

import androidx.annotation.IntRange
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem
import rx.Single
import javax.inject.Inject

class CoachClientListModel @Inject constructor() {

    /**
     * Null is treated as an empty query. An empty query splits into a single empty word, and LIKE
     * '%%' then matches every name.
     */
    var searchQuery: String? = null

    @Inject
    lateinit var repository: CoachClientRepository

    @Inject
    lateinit var dataMapper: CoachClientDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    companion object {
        @JvmStatic
        fun toClientListItems(clients: List<CoachClient>): List<CoachClientListItem> {
            return clients.asSequence()
                .map { coachClient -> CoachClientListItem(coachClient) }
                .toList()
        }
    }

    fun getItemsForPage(@IntRange(from = 1) page: Int): Single<List<CoachClientListItem>> {
        val clubId = userDetails.selectedClubId
        val normalizedQuery = DatabaseUtils.removeSpecialCharacters(searchQuery ?: "")
        // Pages start at 1, so page 1 gives offset 0. A page of 0 or less is also clamped to 0.
        val offset = if (page > 0) page - 1 else 0

        val queryBuilder = SqlQueryBuilder().selectAll()
        queryBuilder.from("coach_client")

        var rawQuery = " WHERE "
        var queryPart = ""

        // Each space-separated word is joined with OR, so a row is kept if any word appears
        // anywhere in its first or last name.
        val queryParts = normalizedQuery.split(" ")
        for ((index, part) in queryParts.withIndex()) {
            if (index > 0) queryPart += "OR "
            queryPart += "(firstname LIKE '%$part%' OR lastname LIKE '%$part%') "
        }
        rawQuery += "($queryPart) "
        queryBuilder.appendRaw(rawQuery)
        queryBuilder.and("club_id")
        queryBuilder.equalTo(clubId)

        // Rank both-name matches highest, then single-word prefix matches by word position
        val orderByString: String =
            normalizedQuery.split(" ").let { parts ->
                var orderString = "CASE"
                // CASE uses the first WHEN that matches. For "ann lee", firstname ann and lastname
                // lee scores 4, the swapped order scores 3, a prefix match on ann alone scores 2
                // and on lee alone scores 1. Rows with no prefix match get NULL and sort last
                // under DESC.
                if (parts.size > 1) {
                    orderString += " WHEN firstname LIKE '${parts[0]}%' AND lastname LIKE '${parts[1]}%' THEN ${parts.size + 2}"
                    orderString += " WHEN firstname LIKE '${parts[1]}%' AND lastname LIKE '${parts[0]}%' THEN ${parts.size + 1}"
                }
                parts.forEachIndexed { index, part ->
                    orderString += " WHEN firstname LIKE '$part%' OR lastname LIKE '$part%' THEN ${parts.size - index}"
                }
                orderString += " END DESC"
                orderString
            }
        // Rows with the same rank are then sorted by first name, ignoring case.
        queryBuilder.orderBy(orderByString, "firstname COLLATE NOCASE ASC")
        queryBuilder.limit(100)
        // A page holds 100 rows, so page 3 skips 200 rows.
        queryBuilder.appendRaw(" OFFSET ${100 * offset}")

        @Suppress("UNCHECKED_CAST")
        return SelectDatabaseOperation(queryBuilder.build()).asSingle()
            .map(MapCursorToEntitiesFunction(repository.mapper))
            .map { toClientListItems(it as List<CoachClient>) }
    }

    /**
     * The count covers every client in the club and ignores searchQuery.
     */
    fun countClients(): Single<Int> {
        // The repository has to be injected before counting
        val clientRepository = repository
        val clubId = userDetails.selectedClubId
        val queryBuilder = SqlQueryBuilder().selectCount()

        queryBuilder.from("coach_client")
        queryBuilder.where("club_id")
        queryBuilder.equalTo(clubId)

        val query = queryBuilder.build()
        // A count query gives one row: its count column holds the number of clients.
        return SelectDatabaseOperation(query).asSingle().map { cursor -> cursor.moveToFirst(); CursorHelper.getInt(cursor, "count").also { cursor.close() } }
    }
}

/*
 * Loads the selected club's most recent searches from the recent_search table, newest first, and
 * maps the cursor rows into items.
 */
package velrato.android.aldeno.domain.db.recentsearch

import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapWith
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchItem
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

class RecentSearchRepository @Inject constructor() : Repository<RecentSearchItem>() {

    @Inject
    lateinit var mapper: RecentSearchMapper

    @Inject
    lateinit var userDetails: UserDetails

    suspend fun getRecentSearches(limit: Int): List<RecentSearchItem> {
        // The table and column names are literals because RecentSearchTable keeps its constants
        // private, so they must match that schema. For limit 5 with eight rows for the club, the
        // five rows with the largest timestamps come back.
        val query = SqlQueryBuilder().from("recent_search")
                .where("club_id").equalTo(userDetails.selectedClubId)
                .orderBy("timestamp DESC")
                .limit(limit)
                .build()

        val cursor = SelectDatabaseOperation(query).execute()
        return cursor.mapWith(mapper)
    }

}

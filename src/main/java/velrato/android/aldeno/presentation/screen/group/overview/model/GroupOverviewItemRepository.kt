/*
 * Queries the local group table for rows marked joined, sorted by name, and turns the resulting
 * cursor into overview items through the injected mapper.
 */
package velrato.android.aldeno.presentation.screen.group.overview.model

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.mapWith
import velrato.android.common.extensions.runAsync
import javax.inject.Inject

/** Reads the groups the user has joined from the local group table, ordered by name. */
class GroupOverviewItemRepository @Inject constructor() {

    @Inject
    lateinit var mapper: GroupOverviewItemMapper

    suspend fun getJoinedGroups(): List<GroupOverviewItem> {
        val query = SqlQueryBuilder()
            .selectColumns("group_id", "name", "avatar")
            .from("fitgroup")
            .where("joined")
            .equalTo(1)
            .orderBy("name")
            .build()

        // Suspends until the select returns, then maps the cursor with mapper; mapper is lateinit,
        // so it must be injected before the first call.
        return SelectDatabaseOperation(query).asSingle().runAsync().mapWith(mapper)
    }
}

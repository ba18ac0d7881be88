/*
 * Selects the joined rows of the group table sorted by name, maps each cursor row to a group tile
 * and appends one trailing "more" tile.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.model

import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.mapCursor
import velrato.android.common.extensions.runAsync
import velrato.android.common.presentation.adapter.ListItem

import javax.inject.Inject

/**
 * Reads the groups the user has joined from the local group table, followed by the "more" tile.
 */
class GroupCardItemRepository @Inject constructor() {

    suspend fun getJoinedGroups(): List<ListItem> {
        val query = SqlQueryBuilder()
            .selectColumns("group_id", "name", "avatar")
            .from("fitgroup")
            .where("joined")
            .equalTo(1)
            .orderBy("name")
            .build()

        // Suspends until the select returns a cursor; mapCursor then turns it into a list, one
        // item per row.
        val cursor = SelectDatabaseOperation(query).asSingle().runAsync()
        val groups: List<ListItem> = cursor.mapCursor {
            // A missing name becomes an empty title, while a missing avatar stays null.
            GroupCardGroupItem(
                CursorHelper.getInt(it, "group_id"),
                CursorHelper.getString(it, "name") ?: "",
                CursorHelper.getString(it, "avatar")
            )
        }
        // The "more" tile is always appended, so an empty table still yields a one-item list.
        // Example: two joined groups give three items, and the last one is GroupCardMoreItem.
        return groups + GroupCardMoreItem()
    }
}

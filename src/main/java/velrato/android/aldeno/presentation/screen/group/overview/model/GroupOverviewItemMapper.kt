/*
 * Builds joined group cards from database rows, reading the group ID, name and avatar columns.
 */
package velrato.android.aldeno.presentation.screen.group.overview.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import javax.inject.Inject

/** Maps a fitgroup row to a group card of the joined groups section. */
class GroupOverviewItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<GroupOverviewItem> {

    /**
     * The columns are read by name, so the cursor must contain group_id, name and avatar.
     */
    override fun fromCursor(cursor: Cursor): GroupOverviewItem {
        return GroupOverviewItem(
            CursorHelper.getInt(cursor, "group_id"),
            CursorHelper.getString(cursor, "name"),
            CursorHelper.getString(cursor, "avatar"),
            true
        )
    }
}

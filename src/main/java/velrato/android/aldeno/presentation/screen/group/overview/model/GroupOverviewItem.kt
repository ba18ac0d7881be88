/*
 * Holds one group card of the group overview: group ID, title, image URL, and a joined flag. Its
 * unique ID is the group ID, and every card uses the overview adapter's group view type.
 */
package velrato.android.aldeno.presentation.screen.group.overview.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewAdapter

/** A group card of the group overview; joined tells which section (joined or other groups) holds it. */
data class GroupOverviewItem(
    val id: Int,
    val title: String?,
    val imageUrl: String?,
    val joined: Boolean
) : ListItem {

    /**
     * The group ID widened to Long serves as the list identity, so two items with the same group
     * ID count as the same row.
     */
    override val uniqueId: Long
        get() = id.toLong()

    /**
     * All cards share the one view type, whether joined or not.
     */
    override fun getViewType() = GroupOverviewAdapter.VIEW_TYPE_GROUP_OVERVIEW
}

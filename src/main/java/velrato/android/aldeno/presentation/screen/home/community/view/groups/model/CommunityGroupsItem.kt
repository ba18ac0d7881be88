/*
 * A list item for the groups row. It carries its group tiles in a reassignable list and reports a
 * fixed id and a fixed view type.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem

/**
 * The groups row at the top of the community screen; groups holds the tiles of the groups card.
 */
class CommunityGroupsItem(var groups: List<ListItem>) : ListItem {

    /**
     * Every instance reports the same id, so adapters that key rows by id treat any two groups
     * rows as the same row.
     */
    override val uniqueId: Long
        get() = Long.MIN_VALUE

    /** Key 0 of HomeCommunityAdapter. */
    override fun getViewType(): Int = 0
}

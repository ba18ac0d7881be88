/*
 * One joined group tile of the groups card, keyed by its group id; imageUrl is null when no avatar
 * is stored.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem

/**
 * A joined group in the groups card of the community screen.
 */
data class GroupCardGroupItem(
    val groupId: Int,
    val title: String,
    val imageUrl: String?
) : ListItem {

    /**
     * The group id doubles as the list id, so the same group keeps its id across reloads.
     */
    override val uniqueId: Long
        get() = groupId.toLong()

    /** Key 0 of GroupCardItemAdapter. */
    override fun getViewType(): Int = 0
}

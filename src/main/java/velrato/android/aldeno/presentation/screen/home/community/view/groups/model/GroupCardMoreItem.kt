/*
 * The trailing tile of the groups card, with a fixed id and a view type of its own.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem

/**
 * The last tile of the groups card, which opens the full groups list.
 */
class GroupCardMoreItem : ListItem {

    /**
     * Fixed for every instance. It never collides with a group tile's id, because an Int group id
     * widened to Long cannot reach Long.MIN_VALUE.
     */
    override val uniqueId: Long
        get() = Long.MIN_VALUE

    /** Key 1 of GroupCardItemAdapter. */
    override fun getViewType(): Int = 1
}

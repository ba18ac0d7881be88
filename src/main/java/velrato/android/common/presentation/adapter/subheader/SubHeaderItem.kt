/*
 * Models a section title row whose id and view type both come from its constructor.
 */
package velrato.android.common.presentation.adapter.subheader

import velrato.android.common.presentation.adapter.ListItem

/**
 * A section title in a list. position must be unique per sub header of one list, because it is
 * what makes the id unique; viewType is the one the list's adapter registers the
 * SubHeaderItemDelegateAdapter under.
 */
class SubHeaderItem(val title: String, val position: Int, private val viewType: Int) : ListItem {

    // Counting down from Long.MAX_VALUE keeps header ids clear of the (small) ids of the rows.
    override val uniqueId: Long
        get() = Long.MAX_VALUE - position

    /**
     * Example: position 2 gives id Long.MAX_VALUE - 2. The view type is returned unchanged, so one
     * class can serve under any registered type.
     */
    override fun getViewType(): Int = viewType
}

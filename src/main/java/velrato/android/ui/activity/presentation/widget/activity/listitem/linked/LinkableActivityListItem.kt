/*
 * Contract for an activity row that can join a linked group: selection, movability, linkability
 * (true unless overridden) and the id that group ids are built from.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.common.presentation.adapter.ListItem

public interface LinkableActivityListItem : ListItem {

    public fun isSelected(): Boolean
    public fun isMovable(): Boolean
    public fun isLinkable(): Boolean = true
    public fun getActivityId(): Long
    public fun setSelected(selected: Boolean)

}

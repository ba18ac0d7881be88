/*
 * Rx mapping step that ignores the incoming count, sets the held list item's selection from its
 * fixed mode and emits that same item.
 */
package app.activity.listitem

import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import rx.functions.Func1

@Suppress("utilityClassWithPublicConstructor")
class LinkableItemSelector(
    private val item: LinkableActivityListItem,
    private val mode: Int
) : Func1<Int, LinkableActivityListItem> {
    override fun call(numActivitiesAdded: Int): LinkableActivityListItem {
        // Mode 0 deselects the item, any other mode selects it
        item.setSelected(mode != 0)
        return item
    }
}

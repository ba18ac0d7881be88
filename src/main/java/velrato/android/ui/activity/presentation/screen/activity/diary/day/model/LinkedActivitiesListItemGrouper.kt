package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import javax.inject.Inject

class LinkedActivitiesListItemGrouper @Inject constructor() {

    /**
     * Keeps the order of the input list. A run of linkable items that starts with a movable one
     * and ends with the next non-movable one is replaced by a single linked item. Example: movable
     * A, movable B, non-movable C gives one linked item holding A, B and C.
     */
    fun groupLinkedActivities(
            flattenedItems: List<ListItem>,
            createLinkedItem: (List<LinkableActivityListItem>) -> LinkedActivitiesListItem<out LinkableActivityListItem>
    ): List<ListItem> {
        val itemsToDisplay = ArrayList<ListItem>()
        var activitiesToLink = ArrayList<LinkableActivityListItem>()

        var isSelecting = false
        for (listItem in flattenedItems) {
            if (listItem is LinkableActivityListItem && listItem.isLinkable()) {
                // First activity found which can be unlinked
                if (listItem.isMovable()) {
                    if (!isSelecting) {
                        // Starts a fresh list for each run so that an earlier linked item never
                        // shares its list.
                        activitiesToLink = ArrayList()
                        isSelecting = true
                    }

                    activitiesToLink.add(listItem)
                } else {
                    if (!listItem.isMovable() && isSelecting) {
                        activitiesToLink.add(listItem)
                        // Last activity found which can be unlinked
                        itemsToDisplay.add(createLinkedItem(activitiesToLink))
                        // Search for more linked activities
                        isSelecting = false
                    } else {
                        // Search for next linked activity
                        itemsToDisplay.add(listItem)
                    }
                }
            } else {
                itemsToDisplay.add(listItem)
            }
        }

        // If the input ends while a run is still open, the items of that run are kept as single
        // items.
        if (isSelecting) {
            itemsToDisplay.addAll(activitiesToLink.filterIsInstance<ListItem>())
        }
        return itemsToDisplay
    }
}

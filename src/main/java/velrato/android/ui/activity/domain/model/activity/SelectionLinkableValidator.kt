/*
 * Checks a list selection before linking: one method counts linkable rows and makes sure all
 * day-level items agree on a key, the other tells whether the selection holds nothing but linked
 * groups. Items of other types are ignored by the linkable check.
 */
package velrato.android.ui.activity.domain.model.activity

import androidx.core.util.Pair
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import javax.inject.Inject

class SelectionLinkableValidator @Inject constructor() {
    /**
     * Returns whether a selected set of items can be linked together.
     *
     * For this to be the case, all the following must be true:
     *
     * 1. All items must be from the same day.
     *
     * 2. Have at least two items that can be linked.
     *
     */
    fun isLinkableSelection(selectedItems: List<Any>): Boolean {
        var result = true
        var standardItemCount = 0
        var firstDay: Pair<Long, Long>? = null
        for (selectedItem in selectedItems) {
            if (selectedItem is LinkableActivityListItem || selectedItem is LinkedActivitiesListItem<*>) {
                standardItemCount++
            }
            // Day items are never counted as linkable; they only supply the key compared across
            // the selection, planInstanceIds or timestamps by type.
            if (selectedItem is ActivityDiaryDayItem || selectedItem is LinkedActivitiesDiaryDayListItem) {
                var currentDay = Pair(0L, 0L)
                if (selectedItem is ActivityDiaryDayItem) {
                    currentDay = selectedItem.planInstanceIds
                } else if (selectedItem is LinkedActivitiesDiaryDayListItem) {
                    currentDay = selectedItem.timestamps
                }
                // The first day item sets the reference; any later mismatch stops the scan with
                // false.
                if (null == firstDay) {
                    firstDay = currentDay
                } else if (firstDay != currentDay) {
                    result = false
                    break
                }
            }
        }
        // Example: two linkable rows plus one day item pass; a single linkable row fails whatever
        // its day.
        return result && standardItemCount >= 2
    }

    fun containsOnlyLinkedItems(selectedItems: List<Any>): Boolean {
        if (selectedItems.isNotEmpty()) {
            return selectedItems.all { selectedItem ->
                selectedItem is LinkedActivitiesListItem<*>
            }
        }
        // An empty selection counts as containing only linked items.
        return true
    }
}

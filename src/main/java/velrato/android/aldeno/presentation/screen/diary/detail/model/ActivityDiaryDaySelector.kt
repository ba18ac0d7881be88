/*
 * Keeps the selection state of a diary day's rows, where each row stores its own selected flag
 * through Selectable and this class only holds the list. Every derived view (listItems,
 * selectedItems, diaryItems) filters items again on each access, so it reflects the rows' flags at
 * that moment and nothing is cached. items must be assigned before selectAll, clear or
 * isAllSelected do anything, since they only walk that list.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import javax.inject.Inject

/**
 * Keeps the selection among the items of an activity diary day. Items that are not Selectable
 * (or not selectable right now) are skipped.
 */
class ActivityDiaryDaySelector @Inject constructor() {

    /** Every item of the visible day list. */
    var items: List<ListItem> = emptyList()

    /** The selected items of the list, plan headers and linked groups included. */
    val listItems: List<ListItem>
        get() = items.filter { (it as? Selectable)?.isSelected() == true }

    /** The selected single activities. */
    @get:JvmName("getSelectedDiaryDayItems")
    val selectedItems: List<ActivityDiaryDayItem>
        get() = listItems.filterIsInstance<ActivityDiaryDayItem>()

    /** The selected activities, the members of selected linked groups included. */
    val diaryItems: List<ActivityDiaryDayItem>
        get() = listItems.flatMap {
            // Linked groups are expanded into their members: selected single A plus a selected
            // group holding B and C gives A, B, C, while a selected plan header adds nothing.
            when (it) {
                is ActivityDiaryDayItem -> listOf(it)
                is LinkedActivitiesDiaryDayListItem -> it.linkedActivities
                else -> emptyList()
            }
        }

    /**
     * Skips rows that are not Selectable or not selectable now; deselect below has no such check,
     * so a row can always be unselected.
     */
    fun select(item: ListItem) {
        (item as? Selectable)?.takeIf { it.isSelectable() }?.select()
    }

    fun deselect(item: ListItem) {
        (item as? Selectable)?.deselect()
    }

    fun selectAll() {
        items.forEach { select(it) }
    }

    /** Deselects every item. */
    fun clear() {
        items.forEach { deselect(it) }
    }

    /** Called once a selection has been handled: the items are deselected. */
    fun refreshItems() {
        clear()
    }

    /**
     * selectedItems has its own JVM getter name because its default getter would have the same JVM
     * signature as this function.
     */
    fun getSelectedItems(): List<ListItem> = listItems

    fun hasSelectedItems(): Boolean = listItems.isNotEmpty()

    /**
     * True for an empty list, or when no row is selectable, since all() over nothing holds.
     */
    fun isAllSelected(): Boolean =
        items.filterIsInstance<Selectable>().filter { it.isSelectable() }.all { it.isSelected() }
}

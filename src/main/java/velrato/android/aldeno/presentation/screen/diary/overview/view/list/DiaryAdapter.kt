/*
 * Feeds the diary list by mapping each numeric view type to a delegate adapter that creates and
 * binds its rows, and lets the list grow at both ends as more days load. All day-row delegates
 * share the one Listener given at construction, while the month divider and calendar end delegates
 * take none. showStickyHeader serves the sticky-header decoration by rebinding the row that holds
 * a given item.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.util.SparseArray

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class DiaryAdapter(private val listener: Listener) : MultiViewTypeAdapter(), StickyHeaderItemDecoration.StickyHeaderInterface {

    interface Listener {
        fun onItemClicked(item: ListItem)
        fun onItemAction(item: ListItem)
    }

    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        setHasStableIds(false)
        // These keys must match the type numbers DiaryVerticalSpaceItemDecoration switches on: 3
        // for the day header, 2 for the month divider and 12 for the calendar end.
        delegateAdapters.put(3, DiaryDayHeaderDelegateAdapter(listener))
        delegateAdapters.put(4, DiaryDayEmptyDelegateAdapter(listener))
        delegateAdapters.put(5, DiaryDayEventDelegateAdapter(listener))
        delegateAdapters.put(6, DiaryDayWorkoutDelegateAdapter(listener))
        delegateAdapters.put(7, DiaryDayVideoWorkoutDelegateAdapter(listener))
        delegateAdapters.put(8, DiaryDaySingleActivitiesDelegateAdapter(listener))
        delegateAdapters.put(9, DiaryDayExternalActivitiesDelegateAdapter(listener))
        delegateAdapters.put(10, DiaryDayStepsDelegateAdapter(listener))
        delegateAdapters.put(2, DiaryMonthDividerDelegateAdapter())
        delegateAdapters.put(12, DiaryCalendarEndDelegateAdapter())
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    /**
     * Future days are added after the loaded items.
     */
    fun appendItems(newItems: List<ListItem>) {
        // The size is read before the list is replaced, so the insert range starts at the old end;
        // for example, 20 loaded items plus 5 new ones notifies positions 20 to 24.
        val start = items.size
        items = items + newItems
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * Past days are added before the loaded items.
     */
    fun prependItems(newItems: List<ListItem>) {
        items = newItems + items
        notifyItemRangeInserted(0, newItems.size)
    }

    /**
     * Rebinds the row of the given item, so a collapsed day header runs its animation.
     */
    override fun showStickyHeader(item: ListItem) {
        // indexOf matches by equals and takes the first hit, and an item not in the list gives -1,
        // so nothing is notified.
        val position = items.indexOf(item)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }
}

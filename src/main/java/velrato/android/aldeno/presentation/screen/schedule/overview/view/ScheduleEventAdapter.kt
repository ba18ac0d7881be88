/*
 * Builds the schedule list adapter by putting one delegate per row kind into a SparseArray keyed
 * by view type, which MultiViewTypeAdapter reads through getDelegates. The two listeners go only
 * to the class-row and week-end delegates; header and empty rows take none.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

/**
 * List of the schedule: day headers, classes, empty days and the week end row.
 */
class ScheduleEventAdapter(
    eventItemListener: ScheduleEventItemViewHolder.EventItemListener,
    weekEndItemListener: ScheduleWeekEndItemDeletegateAdapter.ViewHolder.WeekEndItemListener
) : MultiViewTypeAdapter() {

    /**
     * Filled once in init and not changed afterwards, so getDelegates always returns the same four
     * entries.
     */
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        delegateAdapters.put(ScheduleViewType.HEADER, ScheduleHeaderItemDeletegateAdapter())
        delegateAdapters.put(ScheduleViewType.EVENT, ScheduleEventItemDelegateAdapter(eventItemListener))
        delegateAdapters.put(ScheduleViewType.EMPTY, ScheduleEmptyItemDelegateAdapter())
        delegateAdapters.put(ScheduleViewType.WEEK_END, ScheduleWeekEndItemDeletegateAdapter(weekEndItemListener))
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    /**
     * Keys for delegateAdapters: a list item's view type must match one of these four values to
     * reach a delegate.
     */
    object ScheduleViewType {
        const val HEADER = 1
        const val EVENT = 2
        const val EMPTY = 3
        const val WEEK_END = 4
    }
}

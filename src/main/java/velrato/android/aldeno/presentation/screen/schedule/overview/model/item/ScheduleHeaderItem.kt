/*
 * Day header row whose id is the start of its day in milliseconds.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model.item

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventAdapter

/**
 * Day header of the week list; title is the formatted day and date the day it stands for.
 */
class ScheduleHeaderItem(val title: String, val date: Timestamp) : ListItem {
    /**
     * Any time on the same day maps to the same id, because the date is cut to the start of its
     * day first.
     */
    override val uniqueId: Long
        get() = date.startOfDay().toMillis()

    override fun getViewType(): Int = ScheduleEventAdapter.ScheduleViewType.HEADER
}

/*
 * End-of-week row with a fixed id and the WEEK_END view type.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventAdapter

/**
 * Last row of a week, leading to the next week.
 */
class ScheduleWeekEndItem : ListItem {
    /**
     * Every instance returns the same Long.MIN_VALUE, so two of these rows share one id.
     */
    override val uniqueId: Long
        get() = Long.MIN_VALUE

    override fun getViewType(): Int = ScheduleEventAdapter.ScheduleViewType.WEEK_END
}

/*
 * List row for a day without classes, tied to the header of that day. It derives its id from the
 * header and uses the EMPTY view type.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventAdapter

/**
 * Stands for a day without (filtered) classes, under that day's header.
 */
class ScheduleEmptyItem(val header: ScheduleHeaderItem, val text: String) : ListItem {
    /**
     * One more than the header's id, so the two never collide; a header id of 1000 gives 1001.
     */
    override val uniqueId: Long
        get() = header.uniqueId + 1

    override fun getViewType(): Int = ScheduleEventAdapter.ScheduleViewType.EMPTY
}

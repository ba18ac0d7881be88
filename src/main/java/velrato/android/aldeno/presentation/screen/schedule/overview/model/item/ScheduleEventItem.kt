/*
 * List row for one schedule event, optionally linked to its day header. Its id combines the event
 * id with the start time.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventAdapter

/**
 * One class of the schedule; header is the day header it is listed under (null in the day pages).
 */
class ScheduleEventItem(val header: ScheduleHeaderItem? = null, val event: ScheduleEvent) : ListItem {
    /**
     * 31L makes this Long arithmetic, so there is no Int overflow. For example, a hashCode of 2
     * and a start of 1000 ms give 1062. The same id at another start gives a different value.
     */
    override val uniqueId: Long
        get() = 31L * event.eventId.hashCode() + event.eventStart.toMillis()

    override fun getViewType(): Int = ScheduleEventAdapter.ScheduleViewType.EVENT
}

/*
 * Lists the calendar entry kinds, each with two drawables so that a view can pick the icon by the
 * entry's done state.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.model

import androidx.annotation.DrawableRes
import velrato.android.aldeno.pro.teamwave.R

enum class MonthCalendarItemType(@DrawableRes val resIdDoneState: Int, @DrawableRes val resIdUndoneState: Int) {
    CLASSES(R.drawable.ic_month_calendar_booking_done, R.drawable.ic_month_calendar_booking_undone),
    EXERCISE(R.drawable.ic_month_calendar_exercise_done, R.drawable.ic_month_calendar_exercise_undone);
}

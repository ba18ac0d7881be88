/*
 * Stores a picked date as the activity's start date, then refreshes the start and end dates shown.
 */
package velrato.android.aldeno.presentation.screen.workout.schedule.view

import velrato.android.common.data.unit.Timestamp

internal class DatePickerCallback(private val activity: ScheduleWorkoutActivity) : (Timestamp) -> Unit {

    override fun invoke(date: Timestamp) {
        activity.startDate = date
        activity.updateDates()
    }
}

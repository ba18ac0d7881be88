/*
 * Holds one day of activity totals copied from a builder, and derives a timestamp from that date
 * so that days can be sorted chronologically.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.model

import velrato.android.common.data.unit.Timestamp
import java.util.Calendar

class ActivityForDay(builder: ActivityForDayBuilder) : Comparable<ActivityForDay> {
    var daysAgo: Byte = builder.daysAgo
    var year: Int = builder.year
    var month: Int = builder.month
    var dayOfMonth: Int = builder.dayOfMonth
    var totalSteps: Int = builder.totalSteps
    var calories: Int = builder.calories
    var distanceKm: Float = builder.distanceKm
    var durationMinutes: Int = builder.durationMinutes
    lateinit var timestamp: Timestamp

    /**
     * Starts from the current moment, so the timestamp keeps the current time of day and only the
     * date fields change. The month is passed straight into Calendar.MONTH, which counts January
     * as 0.
     */
    init {
        Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.MONTH, month)
            set(Calendar.YEAR, year)
        }.let { calendar ->
            timestamp = Timestamp.fromMillis(calendar.timeInMillis)
        }
    }

    /**
     * Never returns 0: equal timestamps yield -1.
     */
    override fun compareTo(other: ActivityForDay): Int {
        return when (timestamp.toMillis() > other.timestamp.toMillis()) {
            true -> 1
            else -> -1
        }
    }

    override fun toString(): String {
        return "Date: ${dayOfMonth}-${month}-${year} | TotalStep: $totalSteps | RunningSteps: ${0} | Calories: ${calories} | DistanceInKM: ${distanceKm} | DurationInMinutes: ${durationMinutes} | SleepMinutesAM: ${0} | SleepMinutesPM: ${0} | DaysAgo: ${daysAgo}"
    }
}

/*
 * Describes one day's opening hours as a day number and a list of time ranges. a() scans those
 * ranges for one that covers the whole day.
 */
package velrato.android.common.domain.model.club.openingperiod

import java.io.Serializable
import java.util.Calendar

/**
 * The opening hours of a club on one day. x is the day (Monday 1 through Sunday 7), y the time
 * ranges the club is open that day; the short names are the ones the opening hours card reads.
 */
class ClubOpeningPeriod(
    val x: Int,
    val y: List<Range>
) : Serializable {

    /**
     * One opening range: x opens, y closes (a closing time of 00:00 means midnight at the end of
     * the day).
     */
    class Range(val x: Calendar, val y: Calendar) : Serializable

    /**
     * True when the club is open the whole day: one range from 00:00 to midnight.
     */
    fun a(): Boolean = y.any { range ->
        minutesOfDay(range.x) == 0 && (minutesOfDay(range.y) == 0 || minutesOfDay(range.y) >= 23 * 60 + 59)
    }

    /**
     * Only the hour and minute count, so the Calendar's date and seconds are ignored. For example,
     * 23:59 gives 1439, the bound that a() compares closing times with. A range from 00:00 to
     * 23:59 therefore counts as the whole day, just as 00:00 to 00:00 does.
     */
    private fun minutesOfDay(time: Calendar): Int =
        time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)
}

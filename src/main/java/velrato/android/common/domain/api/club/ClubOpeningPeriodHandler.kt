/*
 * Filters a club's opening periods down to today's and formats them as a single line of hours.
 */
package velrato.android.common.domain.api.club

import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import java.util.Calendar

/**
 * Answers questions about a club's opening periods (day 1 is Monday, 7 is Sunday).
 */
class ClubOpeningPeriodHandler(openingPeriods: List<ClubOpeningPeriodJsonModel>?) {

    /**
     * A null list becomes empty, so both methods then return empty results.
     */
    val openingPeriods: List<ClubOpeningPeriodJsonModel> = openingPeriods ?: emptyList()

    /** The periods of today, in the order the club lists them. */
    fun periodsForToday(): List<ClubOpeningPeriodJsonModel> {
        // Calendar counts Sunday as 1 and Saturday as 7; the API counts Monday as 1 and Sunday as 7.
        val calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Example: Wednesday is 4 in Calendar and becomes 3; Sunday is 1 and becomes 7.
        val day = if (calendarDay == Calendar.SUNDAY) 7 else calendarDay - 1
        return openingPeriods.filter { it.day == day }
    }

    /**
     * Today's hours, e.g. "08:00 - 12:00, 13:00 - 22:00"; empty when the club is closed today.
     */
    fun formatOpeningHoursForToday(): String {
        // Example: a single period from 08:00 to 12:00 gives "08:00 - 12:00", with no trailing
        // separator.
        return periodsForToday().joinToString(", ") { String.format("%s - %s", it.open, it.close) }
    }
}

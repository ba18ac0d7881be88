/*
 * Holds the month calendar's selected date and optional bounds, and clamps the date into them on
 * construction, checking the minimum first.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

data class MonthCalendarSetup(
        var selectedDate: Timestamp,
        val minDate: Timestamp? = null,
        val maxDate: Timestamp? = null
) : Serializable {

    var isModified = false

    init {
        // Ensure selected date is within the boundaries.
        if (minDate != null && selectedDate.isBefore(minDate)) {
            // Because of the else branch, a date below the minimum is never also checked against
            // the maximum.
            selectedDate = minDate
        } else if (maxDate != null && selectedDate.isAfter(maxDate)) {
            selectedDate = maxDate
        }
    }
}

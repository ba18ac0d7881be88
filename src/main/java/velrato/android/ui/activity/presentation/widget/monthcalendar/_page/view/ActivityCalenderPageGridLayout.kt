/*
 * Lays out a month page as a 7-by-6 grid, keeps day holders keyed by start-of-day seconds, and
 * moves the highlight when a new date is selected.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout

import velrato.android.common.data.unit.Timestamp

class ActivityCalenderPageGridLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : GridLayout(context, attrs) {

    var selectedDay: Timestamp? = null
    val dayViews = LinkedHashMap<Long, ActivityCalendarDayViewHolder>()

    init {
        columnCount = 7
        rowCount = 6
    }

    fun refreshSelection() {
        dayViews.values.firstOrNull { it.isToday }?.resetDayStyle()
    }

    fun setNewSelectedDate(selectedDate: Timestamp) {
        selectedDay = selectedDate
        refreshSelection()
        // A date with no holder on this page finds no entry, so only the old highlight is cleared.
        val selectedDayView = dayViews[selectedDate.withTimeOfDay(0, 0, 0).toSeconds()]
        selectedDayView?.highlightToday()

    }

    companion object
}

/*
 * Maps a fixed range of 2000 pager positions to months. The current month sits at the middle
 * position, and each step away from it is one month. createFragment turns a position into a month
 * timestamp and builds that page with the shared setup and whatever listener is set at that
 * moment. positionForTimestamp goes the other way, so the pager can open on a given date's month.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment
import java.util.Calendar

class ActivityCalendarPagerAdapter(
    fragment: Fragment,
    val setup: MonthCalendarSetup
) : FragmentStateAdapter(fragment) {

    interface Listener {
        fun onDateSelected(date: Timestamp)
    }

    var listener: Listener? = null

    companion object {
        private const val INITIAL_PAGE_SIZE = 2000
    }

    /**
     * Position 1000 is the current month; position 0 is 1000 months back and position 1999 is 999
     * months ahead.
     */
    val centerOffset = INITIAL_PAGE_SIZE / 2

    fun timestampForPosition(position: Int): Timestamp {
        val monthOffset = position - centerOffset
        val cal = Calendar.getInstance()
        // Today's day and time are kept and only the month moves, so position 1003 gives a moment
        // three months from now.
        cal.add(Calendar.MONTH, monthOffset)

        return Timestamp.factory.fromMillis(cal.timeInMillis)
    }

    // Page position of the month containing the given timestamp, counted from the current month.
    fun positionForTimestamp(timestamp: Timestamp): Int {
        val now = Timestamp.factory.now().startOfMonth()
        val nowCalendar = now.toCalendar(now)
        val nowMonth = nowCalendar.get(Calendar.MONTH)
        val nowYear = nowCalendar.get(Calendar.YEAR)
        val calendar = timestamp.toCalendar(timestamp)
        val month = calendar.get(Calendar.MONTH)
        val yearDifference = Math.abs(nowYear - calendar.get(Calendar.YEAR))
        val isInPast = calendar.timeInMillis < nowCalendar.timeInMillis
        val yearMonths = yearDifference * 12
        // Calendar months are 0-based. Now March (2), date November (10) of last year: -(12 - 10 +
        // 2) = -4, position 996. A February (1) date next year gives 12 - 2 + 1 = 11, position
        // 1011.
        val monthDifference = if (isInPast) {
            (yearMonths - month + nowMonth) * -1
        } else {
            yearMonths - nowMonth + month
        }
        return centerOffset + monthDifference
    }

    override fun createFragment(position: Int): Fragment {
        val timestamp = timestampForPosition(position)
        val fragment = ActivityCalendarPageFragment.newInstance(timestamp, setup)
        listener?.let {
            // The listener is copied only when a page is built, so pages created before it was set
            // keep none.
            fragment.listener = it
        }
        return fragment
    }

    override fun getItemCount() = INITIAL_PAGE_SIZE
}

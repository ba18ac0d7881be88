/*
 * Base FragmentStatePagerAdapter for calendar pages. Subclasses supply an Interval that maps DAY,
 * WEEK, MONTH or YEAR to a Calendar field, and the adapter reports a fixed count of 1000 pages.
 */
package velrato.android.common.presentation.widget.calendarviewpager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import java.util.Calendar

import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
abstract class CalendarPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    enum class Interval(val calendarField: Int) {
        DAY(Calendar.DAY_OF_YEAR), WEEK(Calendar.WEEK_OF_YEAR), MONTH(Calendar.MONTH), YEAR(Calendar.YEAR)
    }

    abstract val interval: Interval

    override fun getCount(): Int {
        return 1000
    }

    override fun getItem(position: Int): Fragment {
        // With the count of 1000, this is 1000 / 2 = 500.0, rounded to 500.
        val currentPosition = (count / 2f).roundToInt()
        val calendarField = interval.calendarField
        // page creation is not supported here
        throw NullPointerException()
    }

    /**
     * POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds them all.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}

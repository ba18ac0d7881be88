/*
 * Backs an effectively endless day pager with a fixed number of pages, where the centre page is
 * today and each step away is one day. getDayForPosition and getPositionForDay convert between
 * page indices and days in opposite directions. createFragment returns a plain Fragment.
 */
package velrato.android.aldeno.presentation.widget.calendar.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import velrato.android.common.data.unit.Timestamp
import java.util.Calendar

open class DayAdapter(context: Context) : FragmentStateAdapter(context as FragmentActivity) {

    /**
     * itemCount is fixed at 20000, so the centre is 10000; this is safe in the initializer because
     * getItemCount only returns a constant.
     */
    val centerPosition: Int = itemCount / 2

    fun getDayForPosition(position: Int): Timestamp {
        // The center page is today, the previous page is yesterday and so on.
        val daysFromCenter = position - centerPosition
        val calendar = Calendar.getInstance()
        // Position 10002 gives +2 days; the time of day stays at the current time, because it
        // starts from now.
        calendar.add(Calendar.DAY_OF_YEAR, daysFromCenter)
        return Timestamp.fromMillis(calendar.timeInMillis)
    }

    final override fun getItemCount(): Int {
        return ITEM_COUNT
    }

    override fun createFragment(position: Int): Fragment {
        return Fragment()
    }

    fun getPositionForDay(day: Timestamp): Int {
        val today = Timestamp.now().startOfDay()
        val days = today.daysBetween(day)
        // The isBefore check supplies the direction; if daysBetween gives 3 for a day three days
        // back, the position is 9997.
        return if (day.isBefore(today)) centerPosition - days else centerPosition + days
    }

    companion object {
        const val ITEM_COUNT = 20000 // "Infinite" pages
    }
}

package velrato.android.aldeno.presentation.widget.weekpager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.pro.teamwave.R
import java.util.Calendar

/**
 * Pages through weeks, one WeekPagerFragment per week. The centre page is the current week.
 * Tapping a day or selecting one through setSelectedDay reports it to the DateChangedListener;
 * moving to another week reports the new page position.
 */
class WeekPager(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context)
    private var listener: DateChangedListener? = null
    private var weekDayIndicatorStates: Map<Long, WeekPagerDayView.WeekDayIndicatorState>? = null

    var currentSelectedDay: Timestamp = Timestamp.now()
        private set

    init {
        viewPager.id = R.id.view_pager
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewPager.adapter = WeekAdapter(context as FragmentActivity)
        viewPager.setCurrentItem(CENTER_POSITION, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe to another week keeps the weekday of the selected day.
                if (getPositionForDate(currentSelectedDay) != position) {
                    val calendar = currentSelectedDay.toCalendar()
                    calendar.add(Calendar.WEEK_OF_YEAR, position - getPositionForDate(currentSelectedDay))
                    currentSelectedDay = Timestamp.fromMillis(calendar.timeInMillis)
                }
                listener?.onWeekChanged(position)
            }
        })
    }

    fun setOnDateChangeListener(listener: DateChangedListener) {
        this.listener = listener
    }

    /**
     * Selects the day, moving to its week if needed, and reports the change.
     */
    fun setSelectedDay(day: Timestamp) {
        currentSelectedDay = day
        val position = getPositionForDate(day)
        if (viewPager.currentItem != position) {
            viewPager.setCurrentItem(position, false)
        } else {
            currentPage()?.selectDay(day)
            listener?.onDateChanged(day)
        }
    }

    /**
     * Highlights the day in the shown week without reporting it.
     */
    fun selectDay(day: Timestamp) {
        currentSelectedDay = day
        currentPage()?.selectDay(day)
    }

    fun getPositionForDate(date: Timestamp): Int {
        val weekMillis = 7L * 24 * 60 * 60 * 1000
        val weeks = Math.round((date.startOfWeek().noon().toMillis() - Timestamp.now().startOfWeek().noon().toMillis()).toDouble() / weekMillis)
        return CENTER_POSITION + weeks.toInt()
    }

    /**
     * Shows the indicators (keyed by the day's noon in millis) under the days; days without an
     * entry show none.
     */
    fun updateWeekDayIndicators(states: Map<Long, WeekPagerDayView.WeekDayIndicatorState>) {
        weekDayIndicatorStates = states
        currentPage()?.let { applyIndicators(it) }
    }

    private fun applyIndicators(page: WeekPagerFragment) {
        val states = weekDayIndicatorStates ?: return
        val container = page.view?.findViewById<ViewGroup>(R.id.item_container) ?: return
        container.children.filterIsInstance<WeekPagerDayView>().forEach { dayView ->
            dayView.setIndicatorState(
                states[dayView.dayTimestamp.noon().toMillis()] ?: WeekPagerDayView.WeekDayIndicatorState.INVISIBLE
            )
        }
    }

    private fun currentPage(): WeekPagerFragment? =
        (context as FragmentActivity).supportFragmentManager.findFragmentByTag("f${viewPager.currentItem}") as? WeekPagerFragment

    private fun getDaysForPosition(position: Int): LongArray {
        val calendar = Timestamp.now().startOfWeek().noon().toCalendar()
        calendar.add(Calendar.WEEK_OF_YEAR, position - CENTER_POSITION)
        return LongArray(7) {
            val day = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            day
        }
    }

    private inner class WeekAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = ITEM_COUNT

        override fun createFragment(position: Int): Fragment {
            val page = WeekPagerFragment.newInstance(
                getDaysForPosition(position),
                currentSelectedDay.toMillis(),
                weekDayIndicatorStates != null
            )
            page.listener = object : WeekPagerFragment.Listener {
                override fun onDaySelected(timestamp: Timestamp) {
                    currentSelectedDay = timestamp
                    listener?.onDateChanged(timestamp)
                }
            }
            return page
        }
    }

    interface DateChangedListener {
        fun onDateChanged(day: Timestamp)
        fun onWeekChanged(currentPosition: Int)
    }

    companion object {
        private const val ITEM_COUNT = 2000 // "Infinite" weeks
        private const val CENTER_POSITION = ITEM_COUNT / 2
    }
}

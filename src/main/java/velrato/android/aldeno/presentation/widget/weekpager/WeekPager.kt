/*
 * Shows weeks as pages of a ViewPager2, one fragment per week, and keeps one selected day in step
 * between the pages, the caller and the listener. Page positions map to week offsets from the week
 * that was current when the view was built, through getPositionForDate and TODAY_POSITION. When
 * the user pages, the selected day moves by whole weeks. A tap inside a page sets the day
 * directly. selectDay moves the page first and sets the day second.
 */
package velrato.android.aldeno.presentation.widget.weekpager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.domain.extensions.getPageFragment
import velrato.android.aldeno.pro.teamwave.R

import java.util.Calendar

/**
 * A horizontal pager of weeks, one WeekPagerFragment per week, with one selected day. The page in
 * the middle of the range holds the current week.
 */
class WeekPager(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface DateChangedListener {
        /** A day was tapped, or selected from outside through setSelectedDay. */
        fun onDateChanged(day: Timestamp)

        /** The user paged to another week (its offset from the current week); currentSelectedDay already lies in it. */
        fun onWeekChanged(currentPosition: Int)
    }

    /**
     * Read only when a page fragment is created, so a change reaches only the weeks that are built
     * afterwards.
     */
    var usesIndicators: Boolean = true

    /**
     * Always held at the start of its day. onPageSelected compares this value, not the page, to
     * tell whether a page already matches the selection.
     */
    var currentSelectedDay: Timestamp = Timestamp.now().startOfDay()
        private set

    /**
     * Only one listener is kept; a later setOnDateChangeListener call replaces the earlier one.
     */
    private var listener: DateChangedListener? = null

    /**
     * Kept so that pages created later start with the latest states; only the visible page is told
     * of a change directly.
     */
    private var indicatorStates: Map<Long, WeekPagerDayView.WeekDayIndicatorState> = emptyMap()

    /**
     * Fixed at construction; every week offset and every page's dates are counted from it.
     */
    private val todayWeekStart: Timestamp = Timestamp.now().startOfWeek()

    private val viewPager = ViewPager2(context)

    init {
        // The pager needs an id so that its saved state can be restored.
        viewPager.id = R.id.view_pager
        addView(viewPager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        viewPager.adapter = WeekAdapter(context as FragmentActivity)
        // Runs before the callback below is registered, so the first jump to the current week
        // reports nothing.
        viewPager.setCurrentItem(TODAY_POSITION, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Returns early when the selected day already lies in this page's week, so no week
                // change is reported for a page that matches the selection.
                if (position - TODAY_POSITION == getPositionForDate(currentSelectedDay)) {
                    return
                }
                // The selection keeps its weekday in the new week.
                val weekOffset = position - TODAY_POSITION - getPositionForDate(currentSelectedDay)
                // Example: the selected day is a Wednesday in the current week (offset 0) and the
                // user pages to TODAY_POSITION + 2. weekOffset is then 2, and the day moves 14
                // days, to the Wednesday two weeks on. Calendar arithmetic keeps month and year
                // borders right.
                currentSelectedDay = addDays(currentSelectedDay, weekOffset * 7)
                getWeekFragment(position)?.selectDay(currentSelectedDay)
                // The listener gets the page's offset from the current week, not the raw pager
                // position.
                listener?.onWeekChanged(position - TODAY_POSITION)
            }
        })
    }

    fun setOnDateChangeListener(listener: DateChangedListener) {
        this.listener = listener
    }

    /**
     * Selects the day, pages to its week and reports the change to the listener.
     */
    fun setSelectedDay(day: Timestamp) {
        selectDay(day)
        listener?.onDateChanged(currentSelectedDay)
    }

    /**
     * Selects the day and pages to its week; only a new week is reported (onWeekChanged, before
     * the day is set, as a page the user moves to).
     */
    fun selectDay(day: Timestamp) {
        val position = TODAY_POSITION + getPositionForDate(day.startOfDay())
        if (viewPager.currentItem != position) {
            // Jumps without smooth scrolling. If the pager reports the page at once,
            // onPageSelected still sees the old selection, shifts it by whole weeks and reports
            // the week. The next line then overwrites it with the exact day.
            viewPager.setCurrentItem(position, false)
        }
        currentSelectedDay = day.startOfDay()
        // The page may not exist yet; in that case it takes the selection from currentSelectedDay
        // when WeekAdapter creates it.
        getWeekFragment(position)?.selectDay(currentSelectedDay)
    }

    /**
     * The week that holds the day, as its offset from the current week (0 this week, -1 last week).
     */
    fun getPositionForDate(day: Timestamp): Int {
        val weekStart = day.startOfWeek()
        // Example: a week starting 14 days after todayWeekStart gives round(14 / 7f) = 2. Rounding
        // takes a count that is not an exact multiple of seven to the nearest week.
        val weeks = Math.round(todayWeekStart.daysBetween(weekStart) / 7f)
        // The sign comes from isBefore, not from the day count, so a week three weeks back yields
        // -3.
        return if (weekStart.isBefore(todayWeekStart)) -weeks else weeks
    }

    /**
     * Shows the indicator states, keyed by each day's noon in milliseconds, on the visible week.
     */
    fun updateWeekDayIndicators(states: Map<Long, WeekPagerDayView.WeekDayIndicatorState>) {
        indicatorStates = states
        // Pages that were already created but are not visible keep the states they were given.
        getWeekFragment(viewPager.currentItem)?.updateIndicators(states)
    }

    private fun getWeekFragment(position: Int): WeekPagerFragment? {
        // Null when the context is not a FragmentActivity or when no fragment is found for the
        // position; every caller then skips the fragment update.
        val activity = context as? FragmentActivity ?: return null
        return viewPager.getPageFragment(activity.supportFragmentManager, position) as? WeekPagerFragment
    }

    private fun addDays(day: Timestamp, days: Int): Timestamp {
        val calendar = day.toCalendar()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return Timestamp.fromMillis(calendar.timeInMillis)
    }

    private inner class WeekAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = WEEK_COUNT

        override fun createFragment(position: Int): Fragment {
            // Example: position TODAY_POSITION - 1 gives the week that starts seven days before
            // todayWeekStart. The seven days are that start plus 0 to 6 days, in milliseconds.
            val weekStart = addDays(todayWeekStart, (position - TODAY_POSITION) * 7)
            val days = LongArray(7) { addDays(weekStart, it).toMillis() }
            // The fragment receives the selection as it stands when the page is built.
            val fragment = WeekPagerFragment.newInstance(days, currentSelectedDay.toMillis(), usesIndicators)
            fragment.listener = object : WeekPagerFragment.Listener {
                override fun onDaySelected(timestamp: Timestamp) {
                    // A tap stays inside the shown week, so only the day changes and no paging is
                    // needed.
                    currentSelectedDay = timestamp.startOfDay()
                    listener?.onDateChanged(currentSelectedDay)
                }
            }
            fragment.indicatorStates = indicatorStates
            return fragment
        }
    }

    companion object {
        /** About twenty years of weeks, with the current week in the middle. */
        private const val WEEK_COUNT = 1040
        /**
         * Position 520; pages 0 to 1039 cover week offsets -520 to 519.
         */
        private const val TODAY_POSITION = WEEK_COUNT / 2
    }
}

/*
 * Shows one week page as a row of WeekPagerDayView cells built from the day timestamps given to
 * newInstance, which has to be used because every argument is read with a non-null assertion.
 * onViewCreated sizes the row from the screen width, creates one equally weighted cell per
 * timestamp, marks the initially selected day and applies the stored indicator states. Selection
 * changes run deselectPreviousDay and then showSelected, either on a tap, which also notifies
 * listener, or through selectDay, which does not.
 */
package velrato.android.aldeno.presentation.widget.weekpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndRemove
import velrato.android.common.extensions.intDpToPx
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R

class WeekPagerFragment : Fragment() {

    /**
     * Lazy, so arguments are read on first use; a fragment created without arguments throws here.
     */
    private val dayTimestampList: LongArray? by lazy { arguments!!.getLongArray(EXTRA_TIMESTAMPS) }
    private val selectedDayMillis: Long by lazy { arguments!!.getLong(EXTRA_SELECTED_DAY_MILLIS) }
    private val usesIndicators: Boolean by lazy { arguments!!.getBoolean(EXTRA_USES_INDICATORS, false) }

    /**
     * Optional; taps still change the selection when it is null, and only the callback is skipped.
     */
    var listener: WeekPagerFragment.Listener? = null

    /**
     * Indicator states keyed by each day's noon in milliseconds; days without an entry keep the
     * default look.
     */
    var indicatorStates: Map<Long, WeekPagerDayView.WeekDayIndicatorState> = emptyMap()

    companion object {

        private val EXTRA_TIMESTAMPS = "extra_timestamps"
        private val EXTRA_SELECTED_DAY_MILLIS = "extra_selected_day_millis"
        private val EXTRA_USES_INDICATORS = "extra_uses_indicators"

        // Day timestamps and the selected day are passed as millis and turned back into Timestamp
        // values in onViewCreated.
        fun newInstance(dayTimestamps: LongArray, selectedDayMillis: Long, usesIndicators: Boolean): WeekPagerFragment {
            val fragment = WeekPagerFragment()
            val arguments = Bundle()
            arguments.putLongArray(EXTRA_TIMESTAMPS, dayTimestamps)
            arguments.putLong(EXTRA_SELECTED_DAY_MILLIS, selectedDayMillis)
            arguments.putBoolean(EXTRA_USES_INDICATORS, usesIndicators)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_week_pager_week_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Set the height of the item container to be proportional to the screen
        val screenWidth = resources.displayMetrics.widthPixels
        val weekPagerPadding = intDpToPx(32, context!!)
        // With a 1120 px wide screen where 32 dp is 70 px, the height is (1120 - 70) / 7 * 1.5 =
        // 225 px, one and a half times each cell's share of the width; rint rounds to the nearest
        // whole pixel before the Int conversion.
        var itemContainerHeight = (screenWidth - weekPagerPadding) / 7 * 1.5f
        itemContainerHeight = Math.rint(itemContainerHeight.toDouble()).toInt().toFloat()
        view.findViewById<LinearLayout>(R.id.item_container).layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, itemContainerHeight.toInt())

        for (timestamp: Long in dayTimestampList!!) {
            val dayTimestamp = Timestamp.Factory.fromMillis(timestamp)

            val dayView = WeekPagerDayView(context!!, dayTimestamp, usesIndicators)

            // Each cell gets its own listener closing over dayView, so a tap knows which cell was
            // hit.
            dayView.listener = object : WeekPagerDayView.Listener {
                override fun onClick() {
                    // The other selected cell is cleared first; showSelected is skipped for a cell
                    // that is already selected, yet onDaySelected still fires on such a repeat
                    // tap.
                    deselectPreviousDay(dayView)
                    if (!dayView.selected) {
                        dayView.showSelected()
                    }
                    listener?.onDaySelected(dayView.dayTimestamp)
                }
            }

            // Matched with isSameDay rather than equal millis, so any time on the selected day
            // marks the cell.
            if (dayTimestamp.isSameDay(Timestamp.Factory.fromMillis(selectedDayMillis))) {
                dayView.showSelected()
            }
            // Zero width with weight 1 splits the row equally, so seven cells each take a seventh
            // of it.
            view.findViewById<LinearLayout>(R.id.item_container).addView(dayView, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
        }
        // Applies states that were stored through updateIndicators before this view existed.
        updateIndicators(indicatorStates)
    }

    /**
     * Applies the indicator states to the days of this page, when it uses indicators.
     */
    fun updateIndicators(states: Map<Long, WeekPagerDayView.WeekDayIndicatorState>) {
        // Stored even when indicators are off or the view is missing, so onViewCreated can apply
        // them later.
        indicatorStates = states
        if (!usesIndicators) {
            return
        }
        // Before onViewCreated, or once the view is gone, view is null and the loop does nothing.
        val days = view?.findViewById<LinearLayout>(R.id.item_container)?.children ?: emptySequence()
        for (child in days) {
            // Every child of item_container must be a WeekPagerDayView, or this cast throws.
            val day = child as WeekPagerDayView
            // A day absent from the map falls back to INVISIBLE, so an empty map hides every
            // indicator.
            day.setIndicatorState(states[day.dayTimestamp.noon().toMillis()] ?: WeekPagerDayView.WeekDayIndicatorState.INVISIBLE)
        }
    }

    /**
     * Finds the first selected cell other than clickedDay and reverses showSelected on it:
     * selected_state fades out, unselected_state is reset to transparent and fades in, and its
     * text colors are recomputed. The non-null assertion needs the view to exist; both callers
     * reach this only from a cell that is on screen.
     */
    fun deselectPreviousDay(clickedDay: WeekPagerDayView) {
        var previouslySelectedDay: WeekPagerDayView? = null
        for (child in view?.findViewById<ViewGroup>(R.id.item_container)!!.children) {
            val day = child as WeekPagerDayView
            if (day.selected && day != clickedDay) {
                previouslySelectedDay = day
                break
            }
        }
        if (previouslySelectedDay != null) {
            previouslySelectedDay.selected = false
            previouslySelectedDay.findViewById<LinearLayout>(R.id.selected_state).fadeOutAndRemove(200)
            previouslySelectedDay.findViewById<LinearLayout>(R.id.unselected_state).alpha = 0f
            previouslySelectedDay.findViewById<LinearLayout>(R.id.unselected_state).fadeIn(100)
            previouslySelectedDay.updateTextColors()
        }
    }

    /**
     * Selects a day in this week page
     */
    fun selectDay(timestamp: Timestamp) {
        var dayToSelect: WeekPagerDayView? = null
        val days = view?.findViewById<LinearLayout>(R.id.item_container)?.children ?: emptySequence()
        for (child in days) {
            val day = child as WeekPagerDayView
            if (day.dayTimestamp.isSameDay(timestamp)) {
                dayToSelect = day
                break
            }
        }

        // Does nothing when no cell on this page matches or the match is already selected; unlike
        // a tap, it never calls listener.
        if (dayToSelect != null && !dayToSelect.selected) {
            deselectPreviousDay(dayToSelect)
            dayToSelect.showSelected()
        }
    }

    /**
     * onDaySelected is called only from taps, with the tapped day's timestamp, including taps on
     * the day that is already selected.
     */
    interface Listener {
        fun onDaySelected(timestamp: Timestamp)
    }
}

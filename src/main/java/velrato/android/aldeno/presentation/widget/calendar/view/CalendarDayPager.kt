/*
 * A LinearLayout that shows one fragment per day in a ViewPager2. The adapter turns each position
 * into a day through getDayForPosition and builds a CalendarDayPageFragment for it. Confirm and
 * action events from these fragments go through one shared forwarder to the outer listener. Each
 * page change is reported to pageListener as a Timestamp.
 */
package velrato.android.aldeno.presentation.widget.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_day_pager.view.*

class CalendarDayPager(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    lateinit var adapter: CalendarDayAdapter
    // Read on each event rather than captured, so it can be set or replaced after construction;
    // while null, fragment events are dropped.
    var listener: CalendarDayPageFragment.Listener? = null
    var pageListener: ((Timestamp) -> Unit)? = null

    init {
        inflate(context, R.layout.widget_day_pager, this)

        adapter = CalendarDayAdapter(context, object : CalendarDayPageFragment.Listener {
            override fun onConfirm(confirmationText: String) {
                listener?.onConfirm(confirmationText)
            }

            override fun onAction() {
                listener?.onAction()
            }
        })

        day_pager_inner.adapter = adapter
        // Start at a high position so that earlier days can be reached by paging back
        day_pager_inner.setCurrentItem(10000, false)

        // For each selected page, the position is converted to its day, and the day goes to
        // pageListener if one is set.
        day_pager_inner.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageListener?.invoke(adapter.getDayForPosition(position))
            }
        })
    }

    // Every fragment receives the same forwarding listener given to this adapter.
    inner class CalendarDayAdapter(context: Context, private val listener: CalendarDayPageFragment.Listener) : DayAdapter(context) {
        override fun createFragment(position: Int): Fragment {
            return CalendarDayPageFragment.getInstance(getDayForPosition(position), listener)
        }
    }
}

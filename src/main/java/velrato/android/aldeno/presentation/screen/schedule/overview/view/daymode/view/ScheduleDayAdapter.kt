/*
 * Each position of the day-mode schedule pager becomes a ScheduleDayFragment for the day that
 * DayAdapter maps the position to, and all pages share the one listener given here.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.view

import android.content.Context

import androidx.fragment.app.Fragment

import velrato.android.aldeno.presentation.widget.calendar.view.DayAdapter

class ScheduleDayAdapter(
    context: Context,
    val listener: ScheduleDayFragment.Listener
) : DayAdapter(context) {

    override fun createFragment(position: Int): Fragment {
        return ScheduleDayFragment.newInstance(getDayForPosition(position), listener)
    }
}

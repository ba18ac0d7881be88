/*
 * Handles clicks on the calendar sheet's controls, choosing behaviour by the action code: 0
 * confirms through the fragment's listener, 1 moves the pager forward and any other value moves it
 * back.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import velrato.android.aldeno.pro.teamwave.R

class NavigationClickListener(
        private val fragment: MonthCalendarBottomSheetFragment,
        private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Paging reads the fragment's view, so it needs that view to exist, and a null listener
        // makes confirm do nothing.
        when (action) {
            // Confirm the selection
            0 -> fragment.listener?.onConfirmed()
            // Go to the next page
            1 -> fragment.view!!.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(fragment.view!!.findViewById<ViewPager2>(R.id.view_pager).currentItem + 1, true)
            // Go to the previous page
            else -> fragment.view!!.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(fragment.view!!.findViewById<ViewPager2>(R.id.view_pager).currentItem - 1, true)
        }
    }
}

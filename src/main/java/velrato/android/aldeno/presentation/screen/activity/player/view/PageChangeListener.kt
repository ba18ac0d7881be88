/*
 * On each page change in the details pager, posts a MODE_HIDE_CONTROLS job to the pager, so it
 * runs on a later main-thread pass rather than inside the callback.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import androidx.viewpager2.widget.ViewPager2
import velrato.android.aldeno.pro.teamwave.R

class PageChangeListener(
    private val activity: ActivityPlayerActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val pager = activity.findViewById<ViewPager2>(R.id.activity_details_pager)
        pager.post(ActivityPlayerUiRunnable(activity, ActivityPlayerUiRunnable.MODE_HIDE_CONTROLS))
    }
}

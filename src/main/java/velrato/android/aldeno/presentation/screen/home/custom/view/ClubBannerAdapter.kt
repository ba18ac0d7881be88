/*
 * Serves one fragment per banner from the fragments list to a view pager. The state adapter's
 * behavior flag resumes only the page on screen.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of the club banner row, one ClubBannerItemFragment per banner. Replacing the fragments
 * and notifying the adapter rebuilds every page.
 */
class ClubBannerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Assign a new list and then call notifyDataSetChanged; the pager reads the count and the
     * pages from this list.
     */
    var fragments: List<Fragment> = emptyList()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Returning POSITION_NONE for every page makes the pager drop and recreate all pages on each
     * data change, instead of keeping the old fragments.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}

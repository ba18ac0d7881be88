/*
 * Supplies the search pager's two pages, members at position 0 and groups at 1, with matching tab
 * titles. Because getCount fixes the page count at two, the pager never reaches the else branches.
 * The groups page gets the restriction flag passed in from the activity.
 */
package velrato.android.aldeno.presentation.screen.ixretix.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import velrato.android.aldeno.presentation.screen.ixretix._page.group.view.SearchGroupsFragment
import velrato.android.aldeno.presentation.screen.ixretix._page.user.view.SearchUsersFragment
import velrato.android.aldeno.pro.teamwave.R

/**
 * The manager must not be null, because the !! throws otherwise.
 */
class IxreTixPageAdapter(val context: Context, manager: FragmentManager?, val showOnlyGroupsAllowedToPost: Boolean) : FragmentStatePagerAdapter(manager!!) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SearchUsersFragment.newInstance(false, false)
            1 -> SearchGroupsFragment.newInstance(showOnlyGroupsAllowedToPost)
            else -> SearchGroupsFragment.newInstance(showOnlyGroupsAllowedToPost)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.resources.getString(R.string.members)
            1 -> context.resources.getString(R.string.groups)
            else -> context.resources.getString(R.string.groups)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}

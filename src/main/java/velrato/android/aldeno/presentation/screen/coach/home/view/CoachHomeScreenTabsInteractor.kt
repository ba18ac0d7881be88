/*
 * Creates the three home tabs, each with a new fragment, a title read from the activity's
 * resources and an icon drawable, and keeps a reference to the clients tab.
 */
package velrato.android.aldeno.presentation.screen.coach.home.view

import android.app.Activity
import androidx.core.content.ContextCompat
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.aldeno.presentation.screen.coach.home.account.view.CoachHomeAccountFragment
import velrato.android.aldeno.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.aldeno.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Builds the tabs of the coach home: clients, library and account.
 */
class CoachHomeScreenTabsInteractor @Inject constructor() {

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /** The clients tab, once the tabs are built. */
    var clientListNavItem: BottomNavigationItem? = null

    fun createTabs(): List<BottomNavigationItem> {
        // Every call builds new fragments and replaces clientListNavItem, so it matches only the
        // list built last.
        val clientList = tab(CoachHomeClientListFragment(), R.string.clients, R.drawable.ic_home_tab_my_plan)
        clientListNavItem = clientList
        // The list order is the tab order: clients first, then library, then account.
        return listOf(
            clientList,
            tab(CoachHomeLibraryFragment(), R.string.library, R.drawable.ic_home_tab_explore),
            tab(CoachHomeAccountFragment(), R.string.account, R.drawable.ic_home_tab_me)
        )
    }

    private fun tab(fragment: BottomNavigationItem.BottomNavItemView, titleRes: Int, iconRes: Int): BottomNavigationItem {
        val title = activity.getString(titleRes)
        // The same title string goes in as both the second and the fourth argument;
        // ContextCompat.getDrawable may return null when the icon cannot be loaded.
        return BottomNavigationItem(fragment, title, ContextCompat.getDrawable(activity, iconRes), title)
    }
}

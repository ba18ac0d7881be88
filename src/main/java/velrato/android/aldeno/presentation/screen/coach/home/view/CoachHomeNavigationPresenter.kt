/*
 * Fills the bottom navigation from CoachHomeScreenTabsInteractor the first time the view resumes,
 * then leaves the tabs alone; the view field has to be set before onViewResumed runs.
 */
package velrato.android.aldeno.presentation.screen.coach.home.view

import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachIabInteractor
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import javax.inject.Inject

/**
 * The bottom navigation of the coach home; the tabs are built once, when the screen first
 * resumes.
 */
class CoachHomeNavigationPresenter @Inject constructor() : Presenter() {

    interface View {
        fun isFabMenuOpen(): Boolean
        fun selectLastTab()
        fun selectTab(tabIndex: Int)
        fun finishActivity()
        fun showFirstTab()
        fun refreshClients()
        fun selectFirstTab()
        fun isFirstTabSelected(): Boolean
        fun setItems(items: List<BottomNavigationItem>)
        fun resetPager()
    }

    @Inject
    lateinit var tabsInteractor: CoachHomeScreenTabsInteractor

    @Inject
    lateinit var coachIabInteractor: CoachIabInteractor

    lateinit var view: View

    val navigationItems = ArrayList<BottomNavigationItem>()

    /**
     * Gives callers the same interactor that built the tabs, and with it clientListNavItem.
     */
    val homeScreenTabsInteractor: CoachHomeScreenTabsInteractor
        get() = tabsInteractor

    fun onViewResumed() {
        // The empty check makes later resumes keep the existing items and the selected page. Only
        // the first run sets the items, resets the pager and shows the first tab, in that order.
        if (navigationItems.isEmpty()) {
            navigationItems.addAll(tabsInteractor.createTabs())
            view.setItems(navigationItems)
            view.resetPager()
            view.showFirstTab()
        }
    }
}

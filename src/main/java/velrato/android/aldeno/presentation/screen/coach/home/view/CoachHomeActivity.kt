/*
 * Hosts the coach home screen as a pager with swiping turned off, driven by a bottom navigation
 * bar whose tabs come from the presenter through setItems. Tab taps, presenter calls and finish()
 * all move the pager and the bar together, and each page's fragment is taken from the matching
 * navigation item. The activity registers itself as the presenter's view at the end of onCreate,
 * after the pager and bar are set up. It also forwards activity results to the library fragments,
 * and deep-link results to the client list fragment.
 */
package velrato.android.aldeno.presentation.screen.coach.home.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.aldeno.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_coach_home.*
import javax.inject.Inject

class CoachHomeActivity : FitnessBaseActivity(), CoachHomeNavigationPresenter.View, AHBottomNavigation.OnTabSelectedListener {

    @Inject lateinit var presenter: CoachHomeNavigationPresenter
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Rebuilt by setupPager, so resetPager replaces it together with the pager's adapter.
     */
    lateinit var homeAdapter: HomeAdapter
    /**
     * Starts empty, so the adapter's page count stays 0 until setItems supplies tabs.
     */
    var navigationItems: List<BottomNavigationItem> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_home)
        Injector.activityComponent(this).inject(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white, root_view)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        setupPager()
        bottom_navigation_holder.applyTopInsets()
        bottom_navigation.setForceTint(true)
        bottom_navigation.isBehaviorTranslationEnabled = false
        bottom_navigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottom_navigation.setDefaultBackgroundColor(Color.TRANSPARENT)
        bottom_navigation.setAccentColor(primaryColor.primaryColor)
        bottom_navigation.setOnTabSelectedListener(this)

        // Removes fragments the system restored, so that the adapter's getItem falls back to the
        // current navigation items.
        clearFragments()
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type)

        presenter.onViewResumed()
    }

    /**
     * A finish() call first closes an open fab menu, then moves to the first tab, and only ends
     * the activity (through finishActivity and super.finish) when the first tab is already
     * showing.
     */
    override fun finish() {
        when {
            presenter.view.isFabMenuOpen() -> presenter.view.refreshClients()
            presenter.view.isFirstTabSelected() -> presenter.view.finishActivity()
            else -> presenter.view.selectFirstTab()
        }
    }

    fun setupPager() {
        homeAdapter = HomeAdapter(supportFragmentManager)
        pager.adapter = homeAdapter
        // Keeps up to five pages on either side of the current one alive, so their fragments are
        // not destroyed when switching tabs.
        pager.setOffscreenPageLimit(5)
        pager.setPagingEnabled(false)
    }

    /**
     * commitNow applies each removal at once, so the fragment manager holds none of these
     * fragments when setupPager runs right after.
     */
    fun clearFragments() {
        // Removes every fragment currently held by the fragment manager
        supportFragmentManager.fragments.forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
    }

    override fun isFabMenuOpen(): Boolean {
        if (navigationItems.isEmpty()) {
            return false
        }
        // Expects the first navigation item to be the client list; a non-null fragment of another
        // type makes this cast throw ClassCastException.
        val fragment = navigationItems[0].fragment as CoachHomeClientListFragment?
        // true when the collapsed fab menu is visible and expanded
        return fragment != null && fragment.view?.findViewById<BrandAwareFabMenu>(R.id.fab_collapsed)!!.visibility == View.VISIBLE && fragment.view?.findViewById<BrandAwareFabMenu>(R.id.fab_collapsed)!!.isOpened
    }

    override fun selectLastTab() {
        // With four tabs, lastPosition is 3; the pager and the bar are moved without animation so
        // they stay in step.
        val lastPosition = (bottom_navigation.itemsCount - 1)
        pager.setCurrentItem(lastPosition, false)
        bottom_navigation.setCurrentItem(lastPosition, false)
    }

    override fun selectTab(tabIndex: Int) {
        pager.setCurrentItem(tabIndex, false)
        bottom_navigation.setCurrentItem(tabIndex, false)
    }

    override fun finishActivity() {
        super.finish()
    }

    override fun showFirstTab() {
        pager.setCurrentItem(0, false)
        bottom_navigation.setCurrentItem(0, false)
    }

    override fun refreshClients() {
        if (navigationItems.isEmpty()) {
            return
        }
        (navigationItems[0].fragment as CoachHomeClientListFragment?)?.closeFabMenu()
    }

    override fun selectFirstTab() {
        // Changing the bar's selection triggers onTabSelected, which then moves the pager.
        bottom_navigation.setCurrentItem(0, true)
    }

    override fun isFirstTabSelected() = bottom_navigation.currentItem == 0

    override fun setItems(items: List<BottomNavigationItem>) {
        // The tab list is replaced, not merged, and the adapter's page count follows
        // navigationItems.
        bottom_navigation.removeAllItems()
        navigationItems = items
        bottom_navigation.addItems(items)
    }

    override fun resetPager() {
        clearFragments()
        setupPager()
    }

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // Before injection there is no presenter, so the tap is accepted without moving the pager.
        if (this::presenter.isInitialized) {
            // Clamp the position to the tabs that are currently available
            val newPosition = Math.min(position, bottom_navigation.itemsCount - 1)
            // Read before selectTab changes the pager, so it still names the page being left.
            val previousPosition = pager.currentItem
            presenter.view.selectTab(newPosition)

            if (presenter.navigationItems.isNotEmpty()) {
                // The item of the previously shown page is the one whose selection is cleared or
                // whose title is hidden.
                val selectedItemIndex =
                    Math.min(previousPosition, presenter.navigationItems.size - 1)
                val newItemIndex =
                    Math.min(newPosition, presenter.navigationItems.size - 1)
                val item = presenter.navigationItems[selectedItemIndex]
                val newItem = presenter.navigationItems[newItemIndex]
                // wasSelected is true when the already selected tab is tapped again; otherwise the
                // old item is reset and the new one redrawn.
                if (wasSelected) {
                    item.navItemView?.hideTitle()
                } else {
                    item.navItemView?.clearSelection()
                    item.navItemView?.notifyChanged()
                    newItem.updateView()
                }
            }
        }
        // Returning true lets the bar accept the selection.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each navigation item whose fragment is a library fragment receives the result; the other
        // fragments are skipped.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Pass the fragment result to the right fragment
            for (item in navigationItems) {
                val fragment = item.fragment
                if (fragment is CoachHomeLibraryFragment) {
                    when (requestCode) {
                        31 -> fragment.presenter.onActivityBrowserResult(Activity.RESULT_OK, data)
                        36 -> {
                            // The cast throws if the extra is missing or of another type; the
                            // toast count is the number of selected users.
                            val config = data.getSerializableExtra("extra_flow_data") as VideoWorkoutDetailActivity.Config
                            fragment.presenter.view.showQuantityToast(R.plurals.video_workout_assigned_successfully, config.selectedUsers.size)
                        }
                    }
                }
            }
        }

        // This branch runs whatever the result code was, whenever the returned intent carries a
        // URI.
        if (requestCode == REQUEST_UPDATE_DEEPLINK && data?.data != null) {
            data.data?.let { uri ->
                val clientListFragment = presenter.homeScreenTabsInteractor.clientListNavItem?.fragment as CoachHomeClientListFragment?
                clientListFragment?.presenter?.handleDeepLink(uri)
            }
        }
    }

    /**
     * Pages are read from navigationItems, so the page count changes whenever setItems runs.
     */
    inner class HomeAdapter(val fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount() = navigationItems.size

        /**
         * Prefers a fragment already held by the fragment manager, otherwise falls back to the fragment of the navigation item.
         */
        override fun getItem(position: Int): Fragment {
            val fragments = fm.fragments
            // Example: with two fragments held and position 3, this check fails and the navigation
            // item at min(size - 1, 3) is used.
            if (fragments.isNotEmpty() && position < fragments.size) {
                val fragment = fragments[position]
                if (fragment != null) {
                    return fragment
                }
            }

            // Clamps to the last item. If navigationItems is empty this gives -1 and the lookup
            // throws, but getCount is then 0.
            val newPosition = Math.min(navigationItems.size - 1, position)
            return navigationItems[newPosition].fragment
        }

        /**
         * Left empty, so page state saved by FragmentStatePagerAdapter is not restored into this
         * adapter.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    }

    companion object {
        /**
         * Used only in onActivityResult, where it marks a result that should carry a deep-link
         * URI.
         */
        private const val REQUEST_UPDATE_DEEPLINK = 13
    }
}

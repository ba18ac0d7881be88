/*
 * Hosts the home tabs as fragments in one container, showing the selected one and hiding the rest,
 * with a bottom bar and a navigation FAB on top. HomeNavigationPresenter owns the tab list and the
 * selection. Bar taps go to it, and it calls back setTabSelected and updateTabPosition to move the
 * bar and swap the shown fragment. HomePresenter drives the FAB items, loading, messages and the
 * results of screens opened from here. Injection must run before the presenters get this view in
 * onCreate, and the tabs are built only in onPostCreate and rebuilt whole by refreshHome.
 */
package velrato.android.aldeno.presentation.screen.home.overview.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.aldeno.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.aldeno.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.aldeno.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.aldeno.presentation.screen.home.overview.presenter.HomeNavigationPresenter
import velrato.android.aldeno.presentation.screen.home.overview.presenter.HomePresenter
import velrato.android.aldeno.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailActivity
import velrato.android.aldeno.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.presentation.widget.calendar.view.CalendarWidget
import velrato.android.aldeno.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import javax.inject.Inject

/**
 * The member home: the tabs my plan, explore, community and me in a bottom navigation, and the
 * navigation FAB whose items open the club's features. Deep links handed to this screen are
 * routed through the DeeplinkHandler.
 */
class HomeActivity : FitnessBaseActivity(), HomePresenter.View, HomeNavigationPresenter.View,
    AHBottomNavigation.OnTabSelectedListener, NavigationFabItemHolder.Listener {

    /**
     * Set by the injection in onCreate; as lateinit fields they throw if read before it.
     */
    @Inject lateinit var presenter: HomePresenter
    @Inject lateinit var navigationPresenter: HomeNavigationPresenter
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * FAB items last handed over by the presenter; while the list is empty the FAB is hidden and a
     * click on it opens nothing.
     */
    private var navigationItems: List<NavigationItem> = listOf()
    /**
     * True only between onResume and onPause, and reported to the presenter through isActive().
     */
    private var isActive = false

    /**
     * Looked up on each access rather than cached, so it is only valid after setContentView; the
     * FAB and the progress view work the same way.
     */
    private val bottomNavigation: BottomNavigationBar
        get() = findViewById(R.id.bottom_navigation)

    private val fab: BrandAwareNavigationFab
        get() = findViewById(R.id.fab_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Runs after setContentView and before anything reads the injected fields; the presenters
        // are given this view only after it.
        Injector.getActivityComponent(this).injectHomeActivity(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white, findViewById<CoordinatorLayout>(R.id.root_view))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)

        presenter.view = this
        navigationPresenter.view = this

        // With translation off, the bar stays in place instead of sliding away on scroll.
        bottomNavigation.isBehaviorTranslationEnabled = false
        bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottomNavigation.setDefaultBackgroundColor(Color.WHITE)
        bottomNavigation.accentColor = primaryColor.getColor()
        // Bar taps reach onTabSelected, which hands the choice to the navigation presenter.
        bottomNavigation.setOnTabSelectedListener(this)

        fab.addToParent(findViewById(R.id.root_view))
        fab.setOnClickListener {
            if (navigationItems.isNotEmpty()) {
                fab.showNavigationList(navigationItems, this)
            }
        }

        // The launching intent is handled here; later intents for a running instance come through
        // onNewIntent.
        handleIntent(intent)
    }

    /** The tabs are set once the fragments can have their views: selecting one sets up its toolbar. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setTabs(createTabs())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent current, so a recreated activity handles this intent rather than the
        // first one.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * A deep link opens its screen on top of home; a date opens the diary of that day.
     */
    private fun handleIntent(intent: Intent) {
        intent.data?.let { deeplinkHandler.handleDeepLink(it, packageName) }
        // -1 marks that no date was sent; any non-negative value, even 0, opens the diary for that
        // moment.
        val dateMillis = intent.getLongExtra(EXTRA_DATE, -1L)
        if (dateMillis >= 0) {
            // Removed so that handling the same intent again, as after recreation, doesn't open
            // the diary a second time.
            intent.removeExtra(EXTRA_DATE)
            navigator.openDiaryForDay(Timestamp.fromMillis(dateMillis))
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before the presenter calls, so the presenter already sees the screen as active.
        isActive = true
        presenter.onViewResumed()
        presenter.onViewVisible()
        // Badge counts are requested on every resume, not only on create.
        navigationPresenter.setAmountOfUnreadNotifications()
    }

    override fun onPause() {
        super.onPause()
        // Cleared before the presenter is paused, mirroring onResume.
        isActive = false
        presenter.onViewPaused()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatch is by request code alone, so the codes in the companion must stay distinct. The
        // workout and schedule branches act only on RESULT_OK and, through nullable casts, drop a
        // result without its extra. The stream item branch runs for any result code: it finds the
        // returned post in the community list by equality, copies only its socialUpdate onto it
        // and shows the whole list again. It and the composer branch do nothing when there is no
        // community tab.
        when (requestCode) {
            REQUEST_ACTIVITY_BROWSER -> presenter.onActivityBrowserResult(resultCode, data)
            REQUEST_ACTIVITY_DETAIL -> presenter.onActivityDetailResult(resultCode, data)
            // Navigator.openQrCapture's request: the scanned code goes to its screen.
            REQUEST_QR_CAPTURE -> presenter.qrScannerResultHandler.onActivityResult(requestCode, resultCode, data).subscribe()
            // Navigator.openWorkoutOverview/openWorkoutDetail's request: the days a workout was planned on.
            REQUEST_WORKOUT -> if (resultCode == RESULT_OK)
                (data?.getSerializableExtra("extra_diary_modified_data") as DiaryModifiedActivitiesData?)?.let { presenter.onWorkoutResult(it) }
            // Navigator.openSchedule/openScheduleEventDetail's request: a class booked or cancelled is confirmed, as the diary does.
            REQUEST_SCHEDULE -> if (resultCode == RESULT_OK)
                (data?.getBundleExtra(ScheduleEventDetailActivity.EXTRA_FLOW_DATA)
                    ?.getSerializable(ScheduleEventDetailActivity.EXTRA_DIARY_MODIFIED_DATA) as DiaryModifiedActivitiesData?)?.let { showInfo(eventConfirmation(it)) }
            // Navigator.openCytaLix's request: a sent post shows in the reloaded stream.
            REQUEST_COMPOSER -> if (resultCode == RESULT_OK) communityFragment()?.presenter?.reload()
            // Navigator.openStreamItemDetail's request: the post comes back with its comments and likes as they now are.
            REQUEST_STREAM_ITEM -> (data?.getSerializableExtra(StreamItemDetailActivity.EXTRA_STREAM_ITEM) as StreamItem?)?.let { item ->
                communityFragment()?.presenter?.run { items.filterIsInstance<StreamItem>().find { it == item }?.socialUpdate = item.socialUpdate; view.showItems(items) }
            }
        }
    }

    /**
     * Text for the toast after a schedule result. The factory is made on each call and gets its
     * resourceRetriever before use. With no else branch, the when must cover every Flow value, so
     * a new value in Flow needs a branch here to compile.
     */
    private fun eventConfirmation(data: DiaryModifiedActivitiesData): String {
        val texts = ConfirmationTextFactory().also { it.resourceRetriever = resourceRetriever }
        return when (data.eventFlow) {
            Flow.EVENT_BOOKED -> texts.getJoinedEventText(data.eventName, data.timestamp)
            Flow.EVENT_CANCELLED -> texts.getCancelledEventText(data.eventName, data.timestamp)
        }
    }

    /**
     * Makes new fragment instances on every call, so a rebuild discards the state of the previous
     * tabs. Example: with the club's custom home screen on, the order is home, my plan, explore,
     * community, me. My plan then sits at position 1 instead of 0, and every tab position the
     * presenters use shifts by one.
     */
    private fun createTabs(): List<BottomNavigationItem> {
        val myPlan = HomeMyPlanFragment()
        val explore = HomeExploreFragment()
        val community = HomeCommunityFragment()
        val me = HomeMeFragment()
        // A club with its own home screen gets it as the first of five tabs.
        val clubHome = if (navigationPresenter.homeScreenTabsInteractor.clubFeatures.isCustomHomeScreenEnabled)
            listOf(tab(CustomHomeScreenFragment(), R.string.home_tab_home, R.drawable.ic_home_tab_home)) else listOf()
        return clubHome + listOf(
            tab(myPlan, R.string.home_tab_my_plan, R.drawable.ic_home_tab_my_plan),
            tab(explore, R.string.home_tab_explore, R.drawable.ic_home_tab_explore),
            tab(community, R.string.home_tab_community, R.drawable.ic_home_tab_community),
            tab(me, R.string.home_tab_me, R.drawable.ic_home_tab_me)
        )
    }

    /**
     * The title string is passed twice: as the title and as the item's last argument.
     */
    private fun tab(fragment: BottomNavigationItem.BottomNavItemView, titleRes: Int, iconRes: Int): BottomNavigationItem {
        val title = getString(titleRes)
        return BottomNavigationItem(fragment, title, ContextCompat.getDrawable(this, iconRes), title)
    }

    /**
     * The presenter's answer is returned to the bar as this listener's result.
     */
    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean =
        navigationPresenter.selectTab(position, wasSelected)

    // HomeNavigationPresenter.View

    override fun setTabs(tabs: List<BottomNavigationItem>) {
        // The interactor and the presenter get the same list, so a position means the same tab in
        // both.
        navigationPresenter.homeScreenTabsInteractor.tabs.clear()
        navigationPresenter.homeScreenTabsInteractor.tabs.addAll(tabs)
        navigationPresenter.items.clear()
        navigationPresenter.items.addAll(tabs)
        val transaction = supportFragmentManager.beginTransaction()
        // Every fragment in the manager is removed, which also clears the tabs of an earlier call
        // when refreshHome rebuilds.
        supportFragmentManager.fragments.forEach { transaction.remove(it) }
        tabs.forEachIndexed { index, item ->
            transaction.add(R.id.home_container, item.fragment, "home_tab_$index")
            // Tags follow the index, and only the first tab is left visible.
            if (index != 0) transaction.hide(item.fragment)
        }
        // commitNow rather than commit, so the fragments are attached before the bar gets its
        // items and the first tab is selected.
        transaction.commitNow()
        bottomNavigation.removeAllItems()
        bottomNavigation.addItems(tabs)
        // With no tabs there is nothing to select.
        if (tabs.isNotEmpty()) {
            navigationPresenter.selectTab(0, false)
        }
    }

    override fun setTabSelected(position: Int) {
        // With false as the second argument the bar moves without invoking its listener, so a
        // selection made by the presenter doesn't loop back into selectTab.
        bottomNavigation.setCurrentItem(position, false)
    }

    override fun updateTabPosition(position: Int) {
        val tabs = navigationPresenter.items
        if (tabs.isEmpty()) return
        // A position past the end shows the last tab: with four tabs, position 6 shows index 3.
        val shown = tabs[minOf(position, tabs.size - 1)].fragment
        val transaction = supportFragmentManager.beginTransaction()
        // Fragments are compared by identity, so exactly the chosen one is shown and all others
        // are hidden in one transaction.
        tabs.forEach { if (it.fragment === shown) transaction.show(it.fragment) else transaction.hide(it.fragment) }
        transaction.commitNow()
    }

    override fun showSyncProgress() {
        showLoading()
    }

    override fun hideTabs() {
        bottomNavigation.hideBottomNavigation(false)
    }

    override fun setNotificationAmount(position: Int, amount: Int) {
        // A negative position is ignored.
        if (position < 0) return
        // Amounts of zero or less get an empty text instead of a number; 3 gives the text 3.
        val notification = AHNotification.Builder()
            .setText(if (amount > 0) amount.toString() else "")
            .build()
        bottomNavigation.setNotification(notification, position)
    }

    // HomePresenter.View

    override fun selectedDay(): Timestamp? = null

    override fun openCalendarRedirect(redirectData: CalendarWidget.RedirectData) {
        // The loader is hidden before leaving for the diary.
        hideLoading()
        navigator.openDiaryForDay(redirectData.diaryData.timestamp)
    }

    /**
     * Found by type among the current tabs; null before the tabs are set or when no tab is a
     * community fragment.
     */
    override fun communityFragment(): HomeCommunityFragment? =
        navigationPresenter.items.map { it.fragment }.filterIsInstance<HomeCommunityFragment>().firstOrNull()

    override fun showNavigationItems(navigationItems: List<NavigationItem>) {
        this.navigationItems = navigationItems
        refreshFab()
    }

    override fun refreshFab() {
        // Visibility follows the item list: hidden when it is empty, shown otherwise.
        if (navigationItems.isEmpty()) fab.hide() else fab.show()
    }

    override fun scrollToTop() {
        // Selects position 0, which is the custom home tab rather than my plan when the club has
        // one.
        navigationPresenter.selectTab(0, false)
    }

    override fun hideFab() {
        // Closes the item list only; the FAB itself stays as it is.
        fab.hideNavigationList()
    }

    override fun refreshHome() {
        // Rebuilds the tabs from scratch and rereads the club's custom home setting; setTabs
        // removes the old tab fragments.
        setTabs(createTabs())
    }

    override fun showLoading() {
        findViewById<android.view.View>(R.id.home_progress).visibility = android.view.View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<android.view.View>(R.id.home_progress).visibility = android.view.View.GONE
    }

    override fun showError(errorText: String) {
        dialogFactory.createTitledMessageDialog(getString(R.string.error), errorText).show()
    }

    override fun showInfo(infoText: String) {
        Toast.makeText(this, infoText, Toast.LENGTH_LONG).show()
    }

    override fun showSuggestionCreated(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun showWifiDisconnected() {
        Toast.makeText(this, R.string.home_wifi_disconnected, Toast.LENGTH_LONG).show()
    }

    override fun isActive(): Boolean = isActive

    // NavigationFabItemHolder.Listener: each FAB item opens the screen of its deep link path.

    override fun onItemSelected(navigationItem: NavigationItem) {
        // The list closes before the link is handled.
        fab.hideNavigationList()
        // Every item maps to a path; without an else branch, a new NavigationItem value needs a
        // path here to compile.
        val path = when (navigationItem) {
            NavigationItem.SCHEDULE -> "club/schedule"
            NavigationItem.WORKOUTS -> "workout"
            NavigationItem.ACTIVITIES -> "activity/search"
            NavigationItem.PROGRESS -> "progresstracker"
            NavigationItem.NUTRITION -> "app/food"
            NavigationItem.QR_SCANNER -> "qrscanner"
            NavigationItem.CHALLENGES -> "challenge"
            NavigationItem.VIDEO_WORKOUT -> "video-workouts"
            NavigationItem.TRACK_CARDIO -> "cardiotracking"
        }
        deeplinkHandler.handleDeepLink(Uri.parse(getString(R.string.deeplink_scheme) + "://" + getString(R.string.deeplink_host) + "/fitness/" + path), packageName)
    }

    override fun onNavigationListDismissed() {
        // Once the list closes, the FAB's visibility is set again from the current items.
        refreshFab()
    }

    companion object {
        /**
         * Milliseconds from Timestamp.toMillis, written by the dated createIntent and read and
         * removed in handleIntent.
         */
        private const val EXTRA_DATE = "extra_date"
        private const val REQUEST_ACTIVITY_BROWSER = 31
        private const val REQUEST_ACTIVITY_DETAIL = 32
        private const val REQUEST_QR_CAPTURE = 5
        private const val REQUEST_WORKOUT = 22
        private const val REQUEST_SCHEDULE = 24
        private const val REQUEST_COMPOSER = 9
        private const val REQUEST_STREAM_ITEM = 17

        fun createIntent(context: Context, clearBackstack: Boolean): Intent =
            Intent(context, HomeActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK makes home the root of a fresh task, dropping every
                // activity of the old one.
                if (clearBackstack) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

        /**
         * Adds the day to the plain intent; once home starts, handleIntent opens the diary for it.
         */
        fun createIntent(context: Context, timestamp: Timestamp, clearBackstack: Boolean): Intent =
            createIntent(context, clearBackstack).putExtra(EXTRA_DATE, timestamp.toMillis())
    }
}

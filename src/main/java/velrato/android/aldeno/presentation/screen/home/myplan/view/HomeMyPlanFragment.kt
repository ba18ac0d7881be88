/*
 * Fragment for the home "my plan" tab: a toolbar, a pull-to-refresh scroll view, a calendar, a
 * habits week overview, a challenge card and a confirmation banner. The injected presenter drives
 * the screen through the View methods here, and `onViewCreated` points `presenter.view` back at
 * this fragment. `onResume` subscribes to sync events and loads data, and `onPause` clears those
 * subscriptions so each resume starts from none. `refreshIcon` and `notifyChanged` flip
 * `myPlanVisible` and show or hide the host's FAB. `myPlanMenuVisible` and `invalidateOptionsMenu`
 * decide whether the toolbar's plan item appears.
 */
package velrato.android.aldeno.presentation.screen.home.myplan.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.confirmation.view.ConfirmationView
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.home.myplan.presenter.ActivitySyncFinishedAction
import velrato.android.aldeno.presentation.screen.home.myplan.presenter.HomeMyPlanPresenter
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.presentation.screen.myplan.view.MyPlanActivity
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.presentation.widget.calendar.view.CalendarWidget
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.aldeno.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.aldeno.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * Most view lookups use `view?` followed by `!!`, so they throw if called while the fragment has
 * no view.
 */
class HomeMyPlanFragment :
    Fragment(),
    HomeMyPlanPresenter.View,
    BottomNavigationItem.BottomNavItemView {

    /**
     * Filled by `Injector` in `onCreate`; reading it earlier throws, which is why `refreshIcon`
     * checks `isInitialized` first.
     */
    @Inject
    lateinit var presenter: HomeMyPlanPresenter

    /**
     * Only `setupToolbar` reads it, to pick the default title, and `refreshIcon` checks it is
     * injected before calling that method.
     */
    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Stays null until `setGreetingTitle` or `setupToolbar` sets it; `setupToolbar` only fills the
     * default when null, so a greeting survives later toolbar setups.
     */
    var actionBarTitle: String? = null
    /**
     * Set true by `refreshIcon` and false by `notifyChanged`; `onResume` refreshes the widgets
     * only while it is true.
     */
    var myPlanVisible = false
    /**
     * Read in `onCreateOptionsMenu` each time the menu is rebuilt.
     */
    var myPlanMenuVisible = false
    /**
     * Handled once in `onResume` and then cleared, so the same redirect is never applied twice.
     */
    var pendingRedirect: CalendarWidget.RedirectData? = null

    /**
     * `clear` unsubscribes its members but leaves the composite usable for later additions.
     */
    val subscriptions = CompositeSubscription()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_my_plan, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the framework never calls the two menu callbacks below.
        setHasOptionsMenu(true)
        // Must run before any method touches `presenter` or `clubFeatures`.
        Injector.get(this).inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu resource goes onto the fragment's own toolbar, and visibility is then set from
        // the flag on the menu passed in.
        view?.findViewById<BrandAwareToolbar>(R.id.toolbar)!!.inflateMenu(R.menu.menu_my_plan)
        menu.findItem(R.id.my_plan)?.isVisible = myPlanMenuVisible
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Tracks the click, then opens `MyPlanActivity` sliding in from the right; returning true
        // consumes the event.
        if (item.itemId == R.id.my_plan) {
            presenter.analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_MY_PLAN_CLICK)
            val navigator = presenter.navigator
            navigator.startActivityWithTransition(
                Intent(navigator.activity, MyPlanActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // All three subscription sets are cleared because `onResume` adds a fresh sync
        // subscription every time; skipping this would stack one more listener per resume.
        subscriptions.clear()
        presenter.subscriptions.clear()
        // Hides any open confirmation so it is not left showing when the screen returns.
        view?.findViewById<ConfirmationView>(R.id.confirmation_view)!!.hideConfirmation()
        view?.findViewById<ChallengeCard>(R.id.challenge_card)!!.presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        pendingRedirect?.let {
            presenter.handleRedirect(it)
            pendingRedirect = null
        }
        // Any spinner left from before the pause is stopped.
        presenter.view.stopRefreshing()
        // The menu item appears when the user has any one of an active plan, a coach or club
        // plans.
        if (presenter.userDetails.hasActivePlan() ||
            presenter.userDetails.hasCoach() ||
            presenter.userDetails.hasClubPlans()
        ) {
            presenter.view.showMyPlanMenu()
        } else {
            presenter.view.hideMyPlanMenu()
        }
        // Diary data loads first, then the sync subscription is added, then the general data
        // loads.
        presenter.loadDiaryData()
        presenter.subscriptions.add(
            presenter.syncBus.subscribe(
                ActivitySyncFinishedAction(presenter, CommonSyncTimestampTracker.Options.ACTIVITY)
            )
        )
        presenter.loadData()
        // Widgets refresh only if this tab was last marked shown.
        if (presenter.view.isMyPlanShown()) {
            presenter.view.refreshWidgets()
        }
    }

    override fun notifyChanged() {
        myPlanVisible = false
        activity?.let {
            // Casting to `HomeActivity` fails if another activity hosts this fragment.
            val fab = (it as HomeActivity).findViewById<BrandAwareNavigationFab>(R.id.fab_button)
            fab.clearAnimation()
            UIExtensionsUtils.setGone(fab)
        }
    }

    override fun hideMyPlanMenu() {
        myPlanMenuVisible = false
        // Invalidating makes `onCreateOptionsMenu` run again and read the updated flag.
        activity?.invalidateOptionsMenu()
    }

    override fun isMyPlanShown(): Boolean {
        return this.myPlanVisible
    }

    /**
     * Re-selects whichever home tab the home presenter holds as selected, which reloads that tab.
     */
    override fun refreshHomeData() {
        activity?.let {
            val homePresenter = (it as HomeActivity).presenter
            if (homePresenter.isMyPlanSelected) {
                homePresenter.showMyPlanTab()
            } else {
                homePresenter.showDiaryTab()
            }
        }
    }

    override fun showMyPlanMenu() {
        myPlanMenuVisible = true
        activity?.invalidateOptionsMenu()
    }

    override fun hideHabitsSubtitle() {
        view?.findViewById<TextView>(R.id.habits_subtitle)?.apply {
            UIExtensionsUtils.setGone(this)
        }
    }

    override fun refreshCalendar() {
        view?.findViewById<ContentBaseWidget>(R.id.calendar_widget)?.refresh()
    }

    override fun refreshHabitsWeek() {
        view?.findViewById<HabitsWeekOverviewWidget>(R.id.habits_week_overview)?.refresh()
    }

    override fun scrollToCalendar() {
        // The target is the calendar's y offset minus the status bar height, kept at zero or
        // above; for example y 600 and bar 72 give 528, while y 40 gives 0.
        val calendarHeight = view?.findViewById<CalendarWidget>(R.id.calendar_widget)!!.y.toInt()
        val statusBarHeight = UIExtensionsUtils.getStatusBarHeight(resources)
        scrollToPosition(Math.max(0, calendarHeight - statusBarHeight))
    }

    override fun refreshWidgets() {
        // The habits widget lookup serves as the check that the layout exists before the three
        // forced lookups.
        if (view?.findViewById<HabitsWeekOverviewWidget>(R.id.habits_week_overview) != null) {
            view?.findViewById<CalendarWidget>(R.id.calendar_widget)!!.refresh()
            view?.findViewById<HabitsWeekOverviewWidget>(R.id.habits_week_overview)!!.refresh()
            view?.findViewById<ChallengeCard>(R.id.challenge_card)!!.refresh()
        }
    }

    override fun stopRefreshing() {
        view?.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
    }

    override fun updateCalendarActivities(diaryData: DiaryModifiedActivitiesData, animate: Boolean) {
        view?.findViewById<CalendarWidget>(R.id.calendar_widget)!!.applyDiaryData(diaryData, animate)
    }

    override fun showHabitsSubtitle() {
        view?.findViewById<TextView>(R.id.habits_subtitle)?.apply {
            UIExtensionsUtils.setVisible(this)
        }
    }

    /**
     * Scrolling back to the top reveals the toolbar area again.
     */
    override fun hideTitle() {
        scrollToPosition(0)
    }

    /**
     * Builds the greeting string, a space and the user name, plus a trailing comma for pro users;
     * for example "Sam" as pro ends in " Sam,".
     */
    override fun setGreetingTitle(userName: String, isProUser: Boolean) {
        try {
            val titleBuilder = StringBuilder()
            // `resources` throws `IllegalStateException` when the fragment is detached; the catch
            // below then leaves the title unchanged.
            titleBuilder.append(resources.getString(R.string.greeting))
            titleBuilder.append(" ")
            titleBuilder.append(userName)
            if (isProUser) {
                titleBuilder.append(",")
            }

            actionBarTitle = titleBuilder.toString()

            val activity = activity as BaseActivity
            // The title is also kept in `actionBarTitle`, so a later `setupToolbar` shows it again
            // instead of the default.
            activity.supportActionBar?.title = actionBarTitle!!
        } catch (e: IllegalStateException) {
        }
    }

    override fun showHabitIntroduction() {
        // On OK, the presenter is told first and the dialog is dismissed afterwards.
        val listener = object : OkDialog.OkClickedListener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.dismissHabitIntroduction()
                dialog?.dismiss()
            }
        }
        activity?.let {
            val habitIntroductionDialog = HabitIntroductionDialog(listener)
            // An `IllegalStateException` from showing the dialog is swallowed, so in that case the
            // introduction is simply not shown.
            try {
                val transaction = it.supportFragmentManager.beginTransaction()
                habitIntroductionDialog.show(transaction, "habit_introduction")
            } catch (ex: IllegalStateException) {
            }
        }
    }

    /**
     * Can run before injection or before the view exists; then the toolbar is left to
     * `onViewCreated`.
     */
    override fun refreshIcon() {
        // The toolbar is set up from onViewCreated when injection or the view is not ready yet.
        if (::clubFeatures.isInitialized && view != null) {
            setupToolbar()
        }
        (activity as BaseActivity?)?.setSystemUI(
            BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Marks the plan as shown and brings back the FAB that `notifyChanged` hid.
        myPlanVisible = true
        activity?.let {
            val fab = (it as HomeActivity).findViewById<BrandAwareNavigationFab>(R.id.fab_button)
            fab.clearAnimation()
            fab.show()
        }
        // Plans refresh only once injection has run.
        if (::presenter.isInitialized) {
            presenter.refreshPlans()
        }
    }

    /**
     * These three interface methods do nothing in this fragment.
     */
    override fun setTitle(title: String) {}

    override fun clearSelection() {}

    override fun resetState() {}

    fun setupToolbar() {
        if (activity != null) {
            // Non-fitness clubs get the diary title and the rest get the my plan title, but only
            // when no title is set yet.
            if (actionBarTitle == null) {
                if (clubFeatures.isNonFitness) {
                    actionBarTitle = resources.getString(R.string.diary)
                } else {
                    actionBarTitle = resources.getString(R.string.my_plan)
                }
            }

            val activity = activity as BaseActivity
            // Making the fragment's toolbar the action bar lets the title below land on it.
            activity.setSupportActionBar(view?.findViewById<Toolbar>(R.id.toolbar))
            activity.supportActionBar?.title = actionBarTitle!!
            // Pads the toolbar top so it sits below the status bar.
            UIExtensionsUtils.setToolbarTopPadding(view?.findViewById<Toolbar>(R.id.toolbar)!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // Moves the refresh spinner's start and end positions down by `input_spacing`.
        val stubSpacing: Int = resources.getDimension(R.dimen.input_spacing).toInt()
        this.view?.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)!!.setProgressViewOffset(false,
            this.view?.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)!!.progressViewStartOffset + stubSpacing,
            this.view?.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)!!.progressViewEndOffset + stubSpacing
        )
        // A pull gesture hands off to the presenter's refresh.
        this.view?.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)!!.setOnRefreshListener { presenter.onRefresh() }

        // Lifts the confirmation banner by the bottom-navigation padding dimension.
        this.view?.findViewById<ConfirmationView>(R.id.confirmation_view)!!.setBottomMargin(R.dimen.bottom_navigation_confirmation_bottom_padding)

        this.view?.findViewById<CalendarWidget>(R.id.calendar_widget)!!.listener = (object : CalendarDayPageFragment.Listener {
            // After a day-page confirmation, diary data reloads, the banner shows, and the
            // calendar and habits week both redraw.
            override fun onConfirm(confirmationText: String) {
                presenter.loadDiaryData()
                presenter.showConfirmation(confirmationText)
                presenter.view.refreshCalendar()
                presenter.view.refreshHabitsWeek()
            }

            // The empty-state button is tracked as a FAB menu click with the method parameter,
            // then the current home tab reloads.
            override fun onAction() {
                val builder = AnalyticsParameterBuilder()
                builder.addParameter(AnalyticsParameterEvent.METHOD, "empty_state_button")
                presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_FAB_MENU_CLICKED, builder)
                presenter.view.refreshHomeData()
            }
        })

        // From here on, presenter calls reach this fragment; `onResume` relies on it, since it
        // runs after `onViewCreated`.
        presenter.view = this

        // Both widgets load their content once when the view is first built.
        refreshHabitsWeek()
        refreshCalendar()
    }

    override fun showConfirmation(confirmationText: String) {
        view?.findViewById<ConfirmationView>(R.id.confirmation_view)?.apply {
            setTitle(confirmationText)
            show()
        }
    }

    /**
     * Scrolls only vertically, keeping x at 0.
     */
    fun scrollToPosition(position: Int) {
        view?.findViewById<NestedScrollView>(R.id.scroll_view)?.apply {
            scrollTo(0, position)
        }
    }

    companion object
}

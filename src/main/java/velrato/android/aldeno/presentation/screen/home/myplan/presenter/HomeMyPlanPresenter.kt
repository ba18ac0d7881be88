/*
 * Turns My Plan tab events into view calls. The presenter never loads data itself; it only tells
 * the view which parts to refresh. Pull to refresh starts the activity sync worker, and the finish
 * comes back through onActivitiesSynced. view must be assigned before any method runs, since each
 * one calls it.
 */
package velrato.android.aldeno.presentation.screen.home.myplan.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.widget.calendar.view.CalendarWidget
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Drives the My Plan home tab: greeting, calendar, habits week and the pull-to-refresh sync.
 */
class HomeMyPlanPresenter @Inject constructor() : Presenter() {

    interface View {
        fun hideMyPlanMenu()
        fun showMyPlanMenu()
        fun isMyPlanShown(): Boolean
        fun refreshHomeData()
        fun hideHabitsSubtitle()
        fun showHabitsSubtitle()
        fun refreshCalendar()
        fun refreshHabitsWeek()
        fun scrollToCalendar()
        fun refreshWidgets()
        fun stopRefreshing()
        fun updateCalendarActivities(diaryData: DiaryModifiedActivitiesData, animate: Boolean)
        fun setGreetingTitle(userName: String, isProUser: Boolean)
        fun showHabitIntroduction()
        fun showConfirmation(confirmationText: String)
    }

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** Shows the redirected day's activities in the calendar, scrolled into view. */
    fun handleRedirect(redirectData: CalendarWidget.RedirectData) {
        // The calendar is scrolled into view first, and then its activities are replaced with
        // animation on.
        view.scrollToCalendar()
        view.updateCalendarActivities(redirectData.diaryData, true)
    }

    fun loadDiaryData() {
        // Refreshes the calendar and the habits week; it also runs after every activity sync.
        view.refreshCalendar()
        view.refreshHabitsWeek()
    }

    /** The greeting goes on the action bar the tabs share, so only while My Plan is the shown tab. */
    fun loadData() {
        // Example: while another tab is shown, nothing changes; once My Plan is shown, a later
        // call sets the user's first name and pro flag.
        if (view.isMyPlanShown()) view.setGreetingTitle(userDetails.firstName, userDetails.isProMember)
    }

    fun refreshPlans() {
        view.refreshWidgets()
    }

    /** Pull to refresh syncs the activities; ActivitySyncFinishedAction stops the spinner. */
    fun onRefresh() {
        // Only starts the worker. The spinner stops in onActivitiesSynced, so it keeps turning
        // until that call arrives.
        syncWorkerManager.startWorker(FitnessSyncWorkerType.ACTIVITY_SYNC.type)
    }

    /**
     * Stops the spinner first, then refreshes the widgets in addition to the calendar and habits
     * week that loadDiaryData covers.
     */
    fun onActivitiesSynced() {
        view.stopRefreshing()
        loadDiaryData()
        view.refreshWidgets()
    }

    /**
     * Only hides the habits subtitle; nothing is stored here.
     */
    fun dismissHabitIntroduction() {
        view.hideHabitsSubtitle()
    }

    fun showConfirmation(confirmationText: String) {
        view.showConfirmation(confirmationText)
    }
}

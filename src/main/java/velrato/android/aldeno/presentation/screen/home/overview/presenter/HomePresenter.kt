/*
 * Runs the home screen: it handles results from activity browsing, activity editing, workout and
 * calendar flows, and it sends each one either to training details for today or to the diary. It
 * also builds the floating navigation items from club features. Lifecycle calls drive the rest.
 * onViewResumed re-subscribes to the sync, deeplink and week-diary buses and, in the foreground,
 * watches the background fitness sync worker. onViewVisible and onViewPaused toggle isVisible and
 * the FAB. The view and every injected field must be set before any handler runs.
 */
package velrato.android.aldeno.presentation.screen.home.overview.presenter

import androidx.lifecycle.LiveData
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.work.WorkInfo
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.observeWorkState
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeSilently
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController
import velrato.android.libraries.bluetooth.BluetoothEnabler
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.aldeno.Aldeno
import velrato.android.aldeno.data.location.LocationSettingsBus
import velrato.android.aldeno.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.domain.wifi.meraki.MerakiWifiInteractor
import velrato.android.aldeno.presentation.navigation.DeeplinkBus
import velrato.android.aldeno.presentation.navigation.FoodAppNavigator
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.aldeno.presentation.screen.home.overview.model.HomePromotionInteractor
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationFabInteractor
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.aldeno.presentation.screen.scanner.result.QrScannerResultHandler
import velrato.android.aldeno.presentation.widget.calendar.view.CalendarWidget
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

class HomePresenter @Inject constructor() : Presenter() {

    interface View {
        fun selectedDay(): Timestamp?
        fun openCalendarRedirect(redirectData: CalendarWidget.RedirectData)
        fun communityFragment(): HomeCommunityFragment?
        fun showNavigationItems(navigationItems: List<NavigationItem>)
        fun refreshFab()
        fun scrollToTop()
        fun hideFab()
        fun refreshHome()
        fun showLoading()
        fun hideLoading()
        fun showError(errorText: String)
        fun showInfo(infoText: String)
        fun showSuggestionCreated(msg: String)
        fun showWifiDisconnected()
        fun isActive(): Boolean
    }

    @Inject
    lateinit var zallaFenGo: ZallaFenGo

    @Inject
    lateinit var zallaFenGoController: ZallaFenGoController

    @Inject
    lateinit var qrScannerResultHandler: QrScannerResultHandler
    @Inject
    lateinit var deeplinkBus: DeeplinkBus

    /**
     * MerakiWifiConnectListener also reads this to resolve its message strings.
     */
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var locationSettingsBus: LocationSettingsBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var navigationFabInteractor: NavigationFabInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var foodAppNavigator: FoodAppNavigator

    @Inject
    lateinit var merakiWifiInteractor: MerakiWifiInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var activityEditableDataSaveInteractor: ActivityEditableDataSaveInteractor

    @Inject
    lateinit var proIabInteractor: ProIabInteractor

    @Inject
    lateinit var weekDiaryBus: WeekDiaryBus

    @Inject
    lateinit var googleFitSyncTask: GoogleFitSyncTask

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var homePromotionInteractor: HomePromotionInteractor

    /**
     * Read here only when bluetoothEnabler is first created, so it must be injected before the
     * first syncGoogleFitIfNeeded call.
     */
    @Inject
    lateinit var context: Context

    /**
     * Assigned by the screen, not injected; the handlers below call view, so it must be set before
     * any of them runs.
     */
    lateinit var view: View

    /**
     * Set true by onViewVisible and false by onViewPaused.
     */
    var isVisible = false

    /**
     * Created on first access with the injected context, then reused for every later Bluetooth
     * check.
     */
    private val bluetoothEnabler by lazy {
        BluetoothEnabler(context)
    }

    /**
     * Holds the bus subscriptions made in onViewResumed; clear() unsubscribes them but leaves the
     * container usable for the next resume.
     */
    private val subscriptions = CompositeSubscription()

    fun onActivityBrowserResult(requestCode: Int, data: Intent?) {
        // Shown before the coroutine starts; of the paths below, only the empty-result one hides
        // it again.
        view.showLoading()
        scope.launch {
            // handleResult returns null when there is nothing to show, and then no navigation
            // happens. The loading indicator shown above is hidden in that case.
            activityBrowserResultSimpleHelper.handleResult(requestCode, data, Timestamp.factory.now())?.let {
                if (it.timestamp.isToday)
                    // Type 8 is not 6, so openTrainingDetails opens it as SINGLE; index is the
                    // number of activities returned, so three added activities give index 3.
                    openTrainingDetails(it.timestamp, 8, index = it.activities.size)
                else
                    redirectToDiary(DiaryModifiedActivitiesData(it.timestamp, 8, it.activities.size), false)
            } ?: view.hideLoading()
        }
    }

    fun onActivityDetailResult(resultCode: Int, data: Intent?) {
        // Nothing happens when data is null or the result is not RESULT_OK; the loading indicator
        // is shown only after both checks pass.
        data?.apply {
            if (resultCode == Activity.RESULT_OK) {
                view.showLoading()
                // The extra is cast without a null check, so an ActivityEditableData must be
                // stored under this key.
                val editableActivity = getSerializableExtra("extra_editable_data") as ActivityEditableData
                val activityBaseDetailData = editableActivity.flowConfig
                // A missing flow timestamp falls back to now, so such an activity is saved on
                // today and then opens training details.
                val activityDate = activityBaseDetailData.timestamp ?: Timestamp.factory.now()
                scope.launch {
                    // The branches run after saveAsNewActivityOnDay returns; inside apply, the
                    // saved result is the receiver.
                    activityEditableDataSaveInteractor.saveAsNewActivityOnDay(editableActivity, activityDate, userDetails.userWeight).apply {
                        if (activityDate.isToday) {
                            // Index 1 is passed for the one new activity, whereas the browser path
                            // passes the count of activities.
                            openTrainingDetails(activityDate, 8, index = 1)
                        } else {
                            // The date is read from the saved activity, not from activityDate; the
                            // non-null assertion throws if the activity has no timestamp.
                            redirectToDiary(DiaryModifiedActivitiesData(timestamp!!, 8, 1), false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null data is ignored and opens nothing; openDayOverview is passed unchanged into the
     * redirect.
     */
    private fun redirectToDiary(data: DiaryModifiedActivitiesData?, openDayOverview: Boolean) {
        data?.let {
            view.openCalendarRedirect(CalendarWidget.RedirectData(it, openDayOverview))
        }
    }

    /**
     * A planned workout, as the explore search handles it: a workout on today alone opens that
     * training day, any other the diary on its first day.
     */
    fun onWorkoutResult(data: DiaryModifiedActivitiesData) {
        // Trace: a one-day plan dated today with diaryViewType 6 opens training details as PLAN
        // with both plan IDs. The same plan dated tomorrow, or any multi-day plan, opens the diary
        // at data.timestamp.
        if (!data.isMultiDayPlan && data.timestamp.isToday)
            openTrainingDetails(data.timestamp, data.diaryViewType, data.planInstanceLocalId, data.planInstanceRemoteId)
        else
            navigator.openDiary(data.timestamp, data)
    }

    fun onCalendarRedirect(redirectData: CalendarWidget.RedirectData) {
        // Same show-then-redirect order as the result handlers, but with no coroutine involved.
        view.showLoading()
        view.openCalendarRedirect(redirectData)
    }

    /**
     * Only type 6 maps to PLAN; every other type, including the 8 the result handlers pass, maps
     * to SINGLE. When callers omit them, planId and eventId default to null and index defaults to
     * 0.
     */
    private fun openTrainingDetails(timestamp: Timestamp, type: Int, planId: Long? = null, eventId: Long? = null, index: Int = 0) {
        var displayState = TrainingDetailsPresenter.DisplayState.SINGLE
        if (type == 6) {
            displayState = TrainingDetailsPresenter.DisplayState.PLAN
        }
        navigator.openTrainingDetailsForPlan(timestamp, displayState, planId, eventId, index)
    }

    fun onViewResumed() {
        // Each resume first drops the subscriptions of the previous one. They stay live while the
        // screen is paused, as a QR scan result or a new intent is handled before onResume.
        subscriptions.clear()
        // Whenever any sync finishes, the device data exchange in syncGoogleFitIfNeeded is
        // attempted.
        subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                syncGoogleFitIfNeeded()
            }
        }))

        // Deeplink and week-diary events go to HomePresenterAction instances bound to this
        // presenter, told apart by the integer argument, 1 or 0.
        subscriptions.add(deeplinkBus.subscribe(DeeplinkBus.events, HomePresenterAction(this, 1)))
        subscriptions.add(weekDiaryBus.subscribe(WeekDiaryBus.updateSubject, HomePresenterAction(this, 0)))

        // Worker observation and the Pro refresh happen only while the app is in the foreground; a
        // resume in the background only re-subscribes the buses.
        if (Aldeno.instance.isForeground) {
            // The result of observeSyncWorker is cast to a LiveData of WorkInfo lists; generic
            // arguments are erased, so the list type is not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            val workState = syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type) as LiveData<List<WorkInfo>>
            // onSuccess is empty. Only failures with reason HIGH_LOAD or TIME_LIMIT start a direct
            // Google Fit task plus the device sync, and any other reason is ignored.
            observeWorkState(
                workState,
                onSuccess = {

                },
                onFailure = {
                    if (it.reason == SyncWorker.SyncFailure.Type.HIGH_LOAD || it.reason == SyncWorker.SyncFailure.Type.TIME_LIMIT) {
                        // subscribeSilently means errors from this one-off sync are not reported
                        // here.
                        googleFitSyncTask.execute().subscribeIoObserveMainSingle().subscribeSilently()
                        syncGoogleFitIfNeeded()
                    }
                },
                onChangeInfo = {
                    if (it.state == WorkInfo.State.RUNNING) {
                        // Tracked whenever a reported work-info change is in the RUNNING state.
                        analyticsInteractor.trackSyncStarted("app_from_background")
                    }
                }
            )

            // Launched on the presenter scope, so it runs alongside the worker observation set up
            // above.
            scope.launch { proIabInteractor.refresh() }
        }
    }

    private fun syncGoogleFitIfNeeded() {
        // All checks must pass: the device is available on this phone, one has been paired and
        // Bluetooth is on. Otherwise the sync is skipped silently.
        if (zallaFenGo.isSupported() && bluetoothEnabler.isBluetoothEnabled()) {
            // Requests activities starting from the device's lastSync value, then sends stored
            // data, in that order.
            zallaFenGoController.requestActivitiesForDays(zallaFenGo.lastSync)
            zallaFenGoController.sendStoredData()
        }
    }

    /** The My Plan tab is the one to show for a user with an active plan; else the diary. */
    val isMyPlanSelected: Boolean
        get() = userDetails.hasActivePlan()

    /**
     * The empty week diary asks the user to plan upcoming days: the workout overview opens.
     */
    fun checkWorkout() {
        // Always starts at the current time; the second argument is passed as null.
        navigator.openWorkoutOverview(Timestamp.factory.now(), null)
    }

    fun showMyPlanTab() {
        // The My Plan tab only scrolls back to the top and does not navigate.
        view.scrollToTop()
    }

    fun showDiaryTab() {
        // Opens the diary on today's date.
        navigator.openDiaryForDay(Timestamp.factory.now())
    }

    fun onViewPaused() {
        isVisible = false
        // Only the flag and the FAB change here.
        view.hideFab()
    }

    fun onViewVisible() {
        isVisible = true
        // Rebuilt from scratch on each call; the order of the checks below is the order of the
        // resulting list.
        val items = mutableListOf<NavigationItem>()

        // The flags come from navigationFabInteractor, not from this presenter's own clubFeatures
        // and userDetails. SCHEDULE needs the schedule enabled and no coaching features.
        if (navigationFabInteractor.clubFeatures.isScheduleEnabled && !navigationFabInteractor.userDetails.hasCoachingFeatures()) {
            items.add(NavigationItem.SCHEDULE)
        }
        if (navigationFabInteractor.clubFeatures.hasPlans) {
            items.add(NavigationItem.WORKOUTS)
        }
        if (navigationFabInteractor.clubFeatures.isVideoWorkoutsEnabled) {
            items.add(NavigationItem.VIDEO_WORKOUT)
        }
        // The activity-calendar flag adds both ACTIVITIES and TRACK_CARDIO, through two separate
        // checks.
        if (navigationFabInteractor.clubFeatures.isActivityCalendarEnabled) {
            items.add(NavigationItem.ACTIVITIES)
        }
        if (navigationFabInteractor.clubFeatures.isActivityCalendarEnabled) {
            items.add(NavigationItem.TRACK_CARDIO)
        }
        if (navigationFabInteractor.clubFeatures.isProgressTrackerEnabled) {
            items.add(NavigationItem.PROGRESS)
        }
        if (navigationFabInteractor.clubFeatures.isNutritionEnabled) {
            items.add(NavigationItem.NUTRITION)
        }
        if (navigationFabInteractor.clubFeatures.isQrCodesEnabled) {
            items.add(NavigationItem.QR_SCANNER)
        }

        // The list is sent even when empty. Example: with plans and nutrition enabled and
        // everything else off, the list is [WORKOUTS, NUTRITION].
        view.showNavigationItems(items)
    }
}

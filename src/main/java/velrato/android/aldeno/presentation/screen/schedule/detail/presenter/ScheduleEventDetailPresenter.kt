/*
 * Drives the detail screen of one scheduled club class: it loads the event, fills the view, and
 * keeps status, booking button and heart-rate widgets in step with the clock and with the
 * heart-rate session service. The view must be attached first; attachView shows the header from
 * any event the view already holds and starts a once-a-second refresh loop, while loadEvent
 * fetches the full event and onLoadSuccess stores it and fills in the details. Most later calls
 * read the stored scheduleEvent and eventState and assume a load has finished. Booking, cancelling
 * and waiting-list calls go through callApi or callApiWithoutFlow, and heart-rate recording, club
 * sharing and GPS tracking are started and stopped through static service calls.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import android.app.Activity
import android.content.Intent
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.zallafen.presentation.heartratebox.HeartRateSessionStateHelper
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import velrato.android.aldeno.domain.api.schedule.request.ScheduleEventJoinApiRequestPut
import velrato.android.aldeno.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventState
import velrato.android.aldeno.domain.model.schedule.ScheduleEventState.*
import velrato.android.aldeno.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.schedule.detail.model.ScheduleEventHeartRateSessionRetrieveInteractor
import velrato.android.aldeno.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor
import velrato.android.aldeno.presentation.screen.schedule.detail.view.CovidConfirmationActivity
import velrato.android.aldeno.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Single
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ScheduleEventDetailPresenter @Inject constructor() : ScreenPresenter() {

    companion object {
        /**
         * Request code for the confirmation screen opened in bookEvent; the result is delivered
         * under this number.
         */
        private const val COVID_CONFIRMATION = 33
    }

    /**
     * Screen contract that the presenter drives; it also takes the heart-rate widget callbacks
     * from HeartRateSessionStateHelper.View, such as showSessionEnded and showActiveSession.
     */
    interface View : HeartRateSessionStateHelper.View {

        /**
         * Event the screen may already hold when it opens; initializeView uses it to show the
         * header before loadEvent completes.
         */
        val event: ScheduleEvent?

        val eventId: String

        /**
         * Read by the view itself; this presenter only calls showSchedule, never this property.
         */
        val scheduleName: String?

        val clubId: Long

        fun showTime(eventStart: Timestamp, eventDuration: Duration)

        fun showSchedule(scheduleName: String)

        fun showLocation(string: String)

        fun setTitle(activityName: String?)

        fun showStatusLabel(event: ScheduleEvent)

        fun hideActionButton()

        fun showActionButton()

        fun setSubtitle(string: String)

        fun hideStatusLabel()

        fun showLinkDisabled(text: String)

        fun hideLink()

        fun showLink(text: String?)

        fun showDescription(text: String)

        fun showParticipants(current: Int, max: Int)

        fun showInstructors(instructors: List<ScheduleEvent.Instructor>)

        fun showCalories(estimatedCaloriesCount: Int)

        fun showCredits(credits: Int, creditsServiceName: String?)

        fun loadHeaderImage(headerImageUrl: String)

        fun showFallbackImage()

        fun enablePlayMenu()

        fun showDiscardConfirmation(hasChanges: Boolean)

        fun goBack()

        fun showDetailsHolder()

        fun showHeaderHolder()

        fun showLoader()

        fun hideLoader()

        fun closeScreen()

        fun showLoadingError()

        fun showCancelToolbar()

        fun showCancelConfirmation()

        fun showCancelReasons()

        fun setActionButtonLabel(event: ScheduleEvent)

        /**
         * Closes the screen handing back the event; finishWithDiaryData is the variant that
         * callApi uses after a booking change.
         */
        fun finishWithEvent(event: ScheduleEvent)

        fun finishWithDiaryData(type: Flow, event: ScheduleEvent)

        fun showNotify(string: String)

        fun showLoadingDialog()

        fun hideLoadingDialog()

        fun showNetworkError()

        fun setDifficulty(difficulty: Difficulty)

        fun realignViews()

        /**
         * isActive is passed as true from onActionButtonClicked for an event completed with heart
         * rate.
         */
        fun openTrainingSession(trainingSession: TrainingSession?, isActive: Boolean, activityDescription: String?)

        fun setClubSharingState(state: ClubSharingButton.ClubSharingButtonState)

        fun setHeartRateDuration(string: String)

        fun showFinishTrainingButton()

        fun showWaitingListButton()

        fun hideWaitingListButton()

        fun showFitzoneExplain()

        fun showFitzonePermission()

        fun showError(message: String?)

        fun showDeviceConnection()

        fun hideCalorieInfo()

        fun showAttendees()

        fun showCancelMessage(message: String?)
    }

    @Inject
    lateinit var scheduleEventRetrieveInteractor: ScheduleEventRetrieveInteractor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var clubFeatureRepository: ClubFeatureRepository
    @Inject
    lateinit var clubEventSyncTask: ClubEventSyncTask
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager
    @Inject
    lateinit var clubRepository: ClubRepository
    @Inject
    lateinit var clubRequester: ClubRequester
    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var zallaFenHeartRateInteractor: ZallaFenHeartRateInteractor

    @Inject
    lateinit var heartRateSessionStateHelper: HeartRateSessionStateHelper

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var zallaFenNavigator: NavigatorZallaFen

    @Inject
    lateinit var heartRateCardioSessionInteractor: HeartRateCardioSessionInteractor

    @Inject
    lateinit var gpsCardioSessionInteractor: GpsCardioSessionInteractor

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var heartRateSessionRetrieveInteractor: ScheduleEventHeartRateSessionRetrieveInteractor

    @Inject
    lateinit var resourceRetriever : ResourceRetriever

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var permissionChecker: PermissionChecker

    lateinit var view: View
    /**
     * Set by updateEventState; onActionButtonClicked and updateActionButton read it, so it must be
     * set before either runs.
     */
    internal lateinit var eventState: ScheduleEventState
    /**
     * Handle of the one-second refresh loop launched in attachView.
     */
    internal var timeBasedViewUpdateJob: Job? = null

    /**
     * Collects the Rx subscriptions of loadEvent and the API calls.
     */
    internal val subscriptions = CompositeSubscription()
    /**
     * Set when the user has passed the confirmation screen; bookEvent books only while it is true
     * (if the event demands confirmation) and then resets it, so each booking asks again.
     */
    var covidConfirmed = false

    /**
     * Training session recorded for this event by the current user, found in onLoadSuccess; null
     * until that lookup finishes or when none exists.
     */
    internal var trainingSession: TrainingSession? = null

    private fun requireHeartRateSessionStateHelper(): HeartRateSessionStateHelper = heartRateSessionStateHelper

    private fun requireAnalyticsInteractor(): AnalyticsInteractor = analyticsInteractor

    private fun requireScheduleEventRetrieveInteractor(): ScheduleEventRetrieveInteractor = scheduleEventRetrieveInteractor

    private fun requireUserDetails(): UserDetails = userDetails

    private fun requireActivity(): Activity = activity

    private fun requireScheduleEventHeartRateSessionRetrieveInteractor(): ScheduleEventHeartRateSessionRetrieveInteractor = heartRateSessionRetrieveInteractor

    /**
     * When true, trackFitzoneClicked logs the click and asks the view for the permission screen.
     */
    var fitzoneSelected = false

    var fitzoneEnabled = false

    /**
     * When set before the event has loaded, onLoadSuccess clears it and replays
     * onActionButtonClicked once.
     */
    var hasPendingAction = false

    /**
     * Full event from the last successful load; null before it, and many methods force-unwrap it.
     */
    internal var scheduleEvent: ScheduleEvent? = null

    /**
     * Builds analytics parameters for the loaded event: name (or "undefined"), event id, and the
     * first instructor's id only if any instructor exists. Throws if no event has loaded yet.
     */
    fun analyticsParameters(): AnalyticsParameterBuilder {
        val analyticsParameters = AnalyticsParameterBuilder()
                .addParameter(AnalyticsParameterEvent.CONTENT_NAME, scheduleEvent!!.activityName ?: "undefined")
                .addParameter(AnalyticsParameterEvent.CONTENT_ID, scheduleEvent!!.eventId)

        if (!scheduleEvent!!.instructors.isEmpty()) {
            analyticsParameters.addParameter(AnalyticsParameterEvent.INSTRUCTOR_ID, scheduleEvent!!.instructors.first().instructorId.toString())
        }

        return analyticsParameters
    }

    /**
     * Must be called before any method that touches view, since view is lateinit.
     */
    fun attachView(view: View) {
        this.view = view
        initializeView()
        // The loop runs in presenterScope and so lasts until that scope is cancelled.
        timeBasedViewUpdateJob = presenterScope.launch {
            keepUpdatingTimeBasedViews()
        }
    }

    /**
     * Each round refreshes state, heart-rate widgets and the action button from the current clock,
     * then waits a second and repeats; before the event loads, rounds only wait.
     */
    private suspend fun keepUpdatingTimeBasedViews() {
        scheduleEvent?.apply {
            updateEventState(this)
            updateHeartRateViews(this)
            updateActionButton(this)
        }
        delay(1000)
        keepUpdatingTimeBasedViews()
    }

    private fun hasLocationPermission() = permissionChecker.hasLocationPermission()

    /**
     * Reads the current session state held by the heart-rate service, not a copy kept by this
     * presenter.
     */
    internal fun heartRateSessionState(): HeartRateSessionState {
        return ZallaFenHeartRateSessionService.sessionState.value
    }

    /**
     * Derives eventState from the event and whether the user has coaching features, then decides
     * the status label and action button.
     */
    internal fun updateEventState(event: ScheduleEvent) {
        view.hideStatusLabel()

        // The label is hidden first so every path that returns below leaves it hidden unless shown
        // again.
        eventState = event.getEventState(requireUserDetails().hasCoachingFeatures())
        // For NOT_BOOKABLE this call also skips updateActionButton, leaving the button as it was.
        if (eventState == ScheduleEventState.NOT_BOOKABLE) {
            return
        }

        // True once the start is less than 900 seconds (15 minutes) away, and for every moment
        // after. With a start at 10000 s, now 9100 gives 10000 > 10000, false; now 9101 gives
        // true.
        val startedWithin15Minutes = (Timestamp.now().toSeconds() + 900 > event.eventStart.toSeconds())
        val isHeartRateSessionRecording = heartRateSessionState().let {
            it.bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING
        }

        // The label shows only for states other than BOOKABLE and COMPLETED_WITH_HEART_RATE, while
        // the start is still more than 15 minutes away and no heart-rate recording is active.
        if (eventState != ScheduleEventState.BOOKABLE
                && eventState != ScheduleEventState.COMPLETED_WITH_HEART_RATE
                && (!startedWithin15Minutes && !isHeartRateSessionRecording)) {
            view.showStatusLabel(event)
        }

        updateActionButton(event)
    }

    /**
     * When the heart-rate feature applies, the view gets the session-ended widget and, from 15
     * minutes before the start on, a realignment; otherwise it gets the connection-failed widget
     * and the club sharing button is hidden.
     */
    private fun updateHeartRateViews(event: ScheduleEvent) {
        if (isFitzoneAvailable(event)) {
            val startedWithin15Minutes = (Timestamp.now().toSeconds() + 900 > event.eventStart.toSeconds())
            view.showSessionEnded()
            if (startedWithin15Minutes) {
                view.realignViews()
            }
        } else {
            view.showConnectionFailed()
            view.setClubSharingState(ClubSharingButton.ClubSharingButtonState.INVISIBLE)
        }
    }

    /**
     * An active Bluetooth recording makes it available at once; otherwise all of these must hold:
     * the club is not marked non-fitness, some heart-rate device is available, the user joined,
     * the event starts today, it has not ended yet, and the found training session is not
     * completed.
     */
    internal fun isFitzoneAvailable(event: ScheduleEvent): Boolean {
        if (heartRateSessionState().bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING) {
            return true
        }

        val hasFeatures = !clubFeatures.isNonFitness
        val isBonded = zallaFenHeartRateInteractor.isAnyDeviceAvailable()
        val isJoined = event.joined
        // Despite its name, true while the current time is still before the event end.
        val isFinished = Timestamp.now().toSeconds() < event.eventEnd.toSeconds()
        val isCompleted = trainingSession?.isCompleted() ?: false

        return hasFeatures && isBonded && isJoined && event.eventStart.isToday && isFinished && !isCompleted
    }

    /**
     * True as soon as the event start is in the past, not its end.
     */
    private fun isEventOver(event: ScheduleEvent): Boolean {
        return event.eventStart.toSeconds() < Timestamp.now().toSeconds()
    }

    /**
     * Does nothing when no event has loaded.
     */
    private fun bookEvent() {
        scheduleEvent?.let {
            // Events with the booking warning first open the confirmation screen; booking happens
            // only once covidConfirmed is true.
            if (it.covid19BookingWarningEnabled && !covidConfirmed) {
                navigator.startActivityForResultWithTransition(
                    CovidConfirmationActivity.getCovidConfirmationIntent(navigator.getActivity()),
                    COVID_CONFIRMATION,
                    ActivityTransition.PUSH_IN_FROM_RIGHT
                )
            } else {
                covidConfirmed = false
                // The lambda receives the event id and sends the join PUT for this club; callApi
                // then syncs and reloads.
                callApi(Flow.EVENT_BOOKED) {
                    requireScheduleEventRetrieveInteractor().scheduleRequester
                            .executeApiRequest(ScheduleEventJoinApiRequestPut(it, view.clubId, ScheduleEventJoinRequestBody()))
                            .subscribeIoObserveMainSingle()
                }
            }
        }
    }

    /**
     * reason is passed to CancelEventAction together with this presenter; callApi then syncs,
     * reloads and finishes the screen.
     */
    fun cancelEvent(reason: String) {
        callApi(Flow.EVENT_CANCELLED, CancelEventAction(this, reason))
    }

    /**
     * Uses callApiWithoutFlow, so after success the screen stays open and reloads.
     */
    private fun joinWaitinglist() {
        callApiWithoutFlow(JoinWaitinglistAction(this))
    }

    fun leaveWaitingList() {
        callApiWithoutFlow(LeaveWaitingListAction(this))
    }

    private fun initializeView() {
        view.event?.let {
            showEventHeader(it)
        }
    }

    /**
     * The header image URL is taken from activityDescription; null or empty falls back to the
     * default image.
     */
    private fun showEventHeader(event: ScheduleEvent) {
        view.setTitle(event.activityName)
        if (event.activityDefinition?.hasYoutubeVideo == true) {
            view.enablePlayMenu()
        }

        val headerImage = event.activityDescription
        if (headerImage.isNullOrEmpty()) {
            view.showFallbackImage()
        } else {
            view.loadHeaderImage(headerImage)
        }
    }

    /**
     * While a heart-rate recording runs and the event has started, the finish-training button
     * replaces the normal one.
     */
    internal fun updateActionButton(event: ScheduleEvent) {
        if (heartRateSessionState().isRecording && isEventOver(event)) {
            view.showFinishTrainingButton()
        } else {
            // The listed states hide the button; any other state shows it only if the user belongs
            // to the view's club.
            val showButton = when (eventState) {
                TOO_LATE_TO_BOOK,
                TOO_LATE_TO_CANCEL,
                NOT_BOOKABLE,
                NOT_CANCELABLE,
                TOO_EARLY_TO_BOOK,
                NOT_ENOUGH_CREDITS,
                COMPLETED,
                ON_WAITING_LIST_FULL,
                ON_WAITING_LIST_NOT_ENOUGH_CREDITS,
                IN_PROGRESS -> false
                else -> {
                    requireUserDetails().hasClub(view.clubId)
                }
            }
            // A shown button also gets its label from the event, so the label follows state
            // changes each second.
            if (showButton) {
                view.showActionButton()
                view.setActionButtonLabel(event)
            } else {
                view.hideActionButton()
            }
        }
}

    /**
     * Each failure starts a new load at once and shows the error message, so a load that keeps
     * failing keeps retrying.
     */
    fun onLoadError(error: Throwable) {
        loadEvent()
        view.showError(error.message)
    }

    /**
     * A running heart-rate recording turns the button into a finish action: recording stops,
     * sharing ends as finished and the activity is marked done. Other actions need a network
     * connection.
     */
    fun onActionButtonClicked() {
        if (heartRateSessionState().isRecording) {
            stopHeartRateSession()
            setHeartRateSharing(true)
            presenterScope.launch { markEventActivityAsDoneAndGoToSummary() }
        } else if (networkDetector.isConnected()) {
            when (eventState) {
                BOOKED, BOOKED_LIMITED_CANCEL_TIME -> {
                    val scheduleEvent = scheduleEvent!!
                    // A cancel limit of -1, or a current time at or past start minus the limit,
                    // leads to the plain confirmation; before that point the reasons are asked
                    // for. With a start at 10000 s and a limit of 3600 s, from 6400 s on the
                    // confirmation shows.
                    if (scheduleEvent.cancelBeforeDuration!!.toSeconds() == -1L || Timestamp.now().toSeconds() >= scheduleEvent.eventStart.toSeconds() - scheduleEvent.cancelBeforeDuration!!.toSeconds()) {
                        view.showCancelConfirmation()
                    } else {
                        view.showCancelReasons()
                    }
                }
                // A bookable event, or a waiting-list place that became bookable, is booked
                // directly.
                ON_WAITING_LIST_BOOKABLE, BOOKABLE -> bookEvent()
                // A full event puts the user on the waiting list.
                FULL -> joinWaitinglist()
                COMPLETED_WITH_HEART_RATE -> {
                    view.openTrainingSession(trainingSession, true, scheduleEvent!!.activityDescription)
                }
                else -> {}
            }
        } else {
            view.showNetworkError()
        }
    }

    /**
     * Shows the loader and fetches the event on an IO thread, with results delivered on the main
     * thread to onLoadSuccess or onLoadError.
     */
    fun loadEvent() {
        view.showLoader()
        subscriptions.add(requireScheduleEventRetrieveInteractor().getEvent(view.eventId, view.clubId).subscribeIoObserveMainSingle().subscribe({ scheduleEvent -> onLoadSuccess(scheduleEvent) }, { error -> onLoadError(error) }))
    }

    /**
     * The event is stored first because the launched coroutines and a replayed action read
     * scheduleEvent.
     */
    private fun onLoadSuccess(scheduleEvent: ScheduleEvent) {
        this.scheduleEvent = scheduleEvent
        view.hideLoader()
        view.showHeaderHolder()
        view.showDetailsHolder()

        scheduleEvent.let {
            loadDetails(it)
            initializeView()
            // State and widgets are refreshed right away rather than waiting up to a second for
            // the loop.
            presenterScope.launch {
                updateEventState(it)
                updateHeartRateViews(it)
            }

            // Looks up the activity recorded for this event and user, then its training session;
            // the heart-rate widgets are refreshed again because isFitzoneAvailable depends on
            // whether that session is completed.
            presenterScope.launch() {
                trainingSession = activityRepository.findByEventId(it.eventId, requireUserDetails().userId)
                    ?.let { activity -> TrainingSessionRepository.findByActivities(listOf(activity)).firstOrNull() }
                updateHeartRateViews(it)
            }

            presenterScope.launch { onScheduleEventLoaded(this@ScheduleEventDetailPresenter, it) }

            // A click that arrived before loading is handled now; the flag is cleared first so it
            // fires once.
            if (hasPendingAction) {
                hasPendingAction = false
                onActionButtonClicked()
            }
        }
    }

    /**
     * Fills the description, difficulty, instructors or link, header, calories, credits and
     * location from a loaded event.
     */
    internal fun loadDetails(scheduleEvent: ScheduleEvent) {
        view.showDescription(scheduleEvent.classDescription ?: "")
        scheduleEvent.activityDifficulty?.let { view.setDifficulty(it) }
        // Instructors replace the link; without them an external link shows as not yet started,
        // otherwise the class location is shown as the link text.
        if (!scheduleEvent.instructors.isEmpty()) {
            view.showInstructors(scheduleEvent.instructors)
            view.hideLink()
        } else { // no instructors
            // An event with an external link is an online class.
            if (scheduleEvent.externalLink != null) {
                view.showLinkDisabled(resourceRetriever.getString(R.string.video_hasnt_started_yet))
            } else {
                view.showLink(scheduleEvent.classLocation)
            }
        }

        showEventHeader(scheduleEvent)

        // Calories come from the user's weight, the event duration in seconds and the activity's
        // MET value; with no activity definition 0 is shown.
        val estimatedCaloriesCount = scheduleEvent.activityDefinition?.let {
            activityCalorieCalculator.computeCalories(requireUserDetails().userWeight.value, scheduleEvent.getDuration().getTotalSeconds(), it.met)
        } ?: 0
        view.showCalories(estimatedCaloriesCount)

        var creditsServiceName: String? = null
        var creditsCosts = 0
        // Without a service cost no credits apply, and 0 credits with no service name are shown.
        val serviceCost = scheduleEvent.serviceCost
        // A cost of -1 counts the same as no cost.
        if (serviceCost != null && serviceCost > -1) {
            creditsServiceName = scheduleEvent.serviceName
            creditsCosts = serviceCost
        }
        view.showCredits(creditsCosts, creditsServiceName)

        val address = scheduleEvent.classLocation
        // With no address the class is treated as online: an online subtitle and the time are
        // shown instead of a location.
        if (address == null) {
            view.setSubtitle(resourceRetriever.getString(R.string.fitzone_online_class_subtitle))
            view.showTime(scheduleEvent.eventStart, scheduleEvent.getDuration())
        } else {
            view.showLocation(address)
        }

        view.setTitle(scheduleEvent.activityName)
    }

    /**
     * Runs the request, then a club event sync, then loads the event again, and finishes the
     * screen with the fresh event and the given flow. A failure at any step hides the dialog and
     * shows its message or a generic error.
     */
    private fun callApi(type: Flow, call: (eventId: String) -> Single<ApiResponse>) {
        view.showLoadingDialog()
        subscriptions.add(call(view.eventId)
                .flatMap {
                    clubEventSyncTask.sync()
                            .flatMap {
                                requireScheduleEventRetrieveInteractor().getEvent(view.eventId, view.clubId)
                            }
                }
                .subscribeIoObserveMainSingle()
                .subscribe({
                    view.hideLoadingDialog()
                    view.finishWithDiaryData(type, it)
                }) {
                    view.hideLoadingDialog()
                    view.showNotify(it.message ?: resourceRetriever.getString(R.string.an_error_occurred))
                })
    }

    /**
     * Unlike callApi, success keeps the screen open and loads the event again, so it shows the
     * action that now applies.
     */
    private fun callApiWithoutFlow(call: (eventId: String) -> Single<ApiResponse>) {
        view.showLoadingDialog()

        subscriptions.add(call(view.eventId)
                .subscribeIoObserveMainSingle()
                .subscribe({
                    view.hideLoadingDialog()
                    loadEvent()
                }) {
                    view.hideLoadingDialog()
                    view.showNotify(it.message ?: resourceRetriever.getString(R.string.an_error_occurred))
                })
    }

    /**
     * Stops the session only when its Bluetooth state has left INITIAL, ending sharing as not
     * finished; the screen closes in every case.
     */
    fun onStopWorkoutConfirmationOkClicked() {
        presenterScope.launch {
            if (heartRateSessionState().bluetoothSessionState != HeartRateSessionState.BluetoothSessionState.INITIAL) {
                stopHeartRateSession()
                setHeartRateSharing(false)
            }
            view.closeScreen()
        }
    }

    /**
     * Starts the heart-rate service and lets the helper push session changes to the view for as
     * long as the lifecycle scope lives.
     */
    private fun startHeartRateSession() {
        ZallaFenHeartRateSessionService.start(requireScheduleEventHeartRateSessionRetrieveInteractor().activity)
        requireHeartRateSessionStateHelper().subscribeToHeartRateSessionChanges(view, lifecycle.coroutineScope)
    }

    /**
     * Only acts when fitzone was selected.
     */
    private fun trackFitzoneClicked() {
        if (fitzoneSelected) {
            val parameterBuilder = AnalyticsParameterBuilder()
                    .addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "class")

            requireAnalyticsInteractor().trackAction(AnalyticsEvent.ACTION_FITZONE_CLICKED, parameterBuilder)

            view.showFitzonePermission()
        }
    }

    /**
     * Before the 15-minute window the user gets a message with the 15 minutes; inside it, a device
     * ready to measure starts the session, otherwise the device connection screen opens. Throws if
     * no event has loaded.
     */
    fun onFitzoneClicked() {
        val startedWithin15Minutes = (Timestamp.now().toSeconds() + 900 > scheduleEvent!!.eventStart.toSeconds())
        if (!startedWithin15Minutes) {
            val message = resourceRetriever.getString(R.string.fitzone_class_too_early, 15)
            view.showNotify(message)
        } else {
            if (zallaFenHeartRateInteractor.isReadyToMeasure()) {
                startHeartRateSession()
                openLauncherActivity()
            } else {
                view.showDeviceConnection()
            }
        }
    }

    /**
     * Shows the live heart rate, starts recording, and starts GPS recording with the same
     * timestamp so both recordings share a start time.
     */
    fun onHeartRateStarted() {
        val heartRateValue = heartRateSessionState().hrValue
        view.showActiveSession(heartRateValue)
        view.hideLoadingDialog()

        val now = Timestamp.now()
        ZallaFenHeartRateSessionService.activateRecording(
                context = requireScheduleEventHeartRateSessionRetrieveInteractor().activity,
                timestamp = now)

        // Tracking and the timer follow activation so the timer counts from the recording start.
        trackFitzoneClicked()
        updateHeartRateTimer()
        if (hasLocationPermission()) {
            GpsTrackingSessionService.activateRecording(requireActivity(), now)
        }

        val parameterBuilder =  AnalyticsParameterBuilder()
                .addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "class")

        requireAnalyticsInteractor().trackAction(AnalyticsEvent.ACTION_HEART_RATE_STARTED, parameterBuilder)
    }

    internal fun updateHeartRateTimer() {
        // The timer relaunches itself every second until the presenter's scope is cancelled; each
        // call to updateHeartRateTimer starts another such loop.
        presenterScope.launch {
            updateHeartRateTimer(this@ScheduleEventDetailPresenter)
        }
    }

    /**
     * Only with location permission: GPS tracking starts with an intent that reopens this detail
     * screen in a new task as a main launcher entry.
     */
    private fun openLauncherActivity() {
        if (hasLocationPermission()) {
            Intent(requireActivity(), ScheduleEventDetailActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }.let {
                GpsTrackingSessionService.startTracking(requireActivity(), it)
            }
        }
    }

    /**
     * The helper is subscribed to websocket changes before sharing starts, so the LOADING button
     * state can be replaced once the share connects.
     */
    fun startFitzoneSession() {
        requireHeartRateSessionStateHelper().subscribeToWebSocketSessionChanges(view, lifecycle.coroutineScope)
        view.setClubSharingState(ClubSharingButton.ClubSharingButtonState.LOADING)
        ZallaFenHeartRateSessionService.startClubShare(requireActivity(), view.clubId)

        val parameterBuilder =  AnalyticsParameterBuilder()
                .addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "class")

        requireAnalyticsInteractor().trackAction(AnalyticsEvent.ACTION_FITZONE_STARTED, parameterBuilder)
    }

    /**
     * Acts only while the websocket is active; true finishes the club share, false stops it.
     */
    private fun setHeartRateSharing(isFinished: Boolean) {
        if (heartRateSessionState().websocketSessionState == HeartRateSessionState.WebsocketConnectionState.ACTIVE) {
            if (isFinished) {
                ZallaFenHeartRateSessionService.finishClubShare(requireActivity())
            } else {
                ZallaFenHeartRateSessionService.stopClubShare(requireActivity())
            }
        }
    }

    /** Stops a running heart-rate session and ends its club sharing as not finished. */
    internal fun stopHeartRateSessionAndSharing() {
        stopHeartRateSession()
        setHeartRateSharing(false)
    }

    /**
     * Stops the heart-rate service, refreshes the widgets for the loaded event (which must exist)
     * and stops GPS tracking when location permission is granted.
     */
    private fun stopHeartRateSession() {
        ZallaFenHeartRateSessionService.stopSession(requireScheduleEventHeartRateSessionRetrieveInteractor().activity)
        updateHeartRateViews(scheduleEvent!!)
        if (hasLocationPermission()) {
            GpsTrackingSessionService.stopTracking(requireActivity())
        }
    }
}

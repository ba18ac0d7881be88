/*
 * Drives a workout player screen by taking a loaded activity's editable data and definition,
 * showing its name, instruction state and done state, and passing playback and playlist work to a
 * controls presenter. Done toggles are saved through that controls presenter. Bus subscriptions
 * are registered again on each resume. When the playlist finishes, the recorded heart-rate and GPS
 * data are attached to a training session, the recording services are stopped and the session guid
 * goes back to the view. The view must be set, and the selected editable data loaded, before any
 * done-state method runs.
 */
package velrato.android.aldeno.presentation.screen.activity.player.presenter

import android.app.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.runAsync
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityPlayerPresenter @Inject constructor() : Presenter() {

    /**
     * Extends the controls view, so showDone, returnSessionResult and getCurrentPageFragment,
     * which are called below but not declared here, come from that parent interface.
     */
    interface View : ActivityPlayerControlsPresenter.View {
        fun showActivityDefinition(selectedActivity: ActivityDefinition)

        fun showSetNumber(setNumber: Int)

        fun isActive(): Boolean

        fun showTimestampInfo()

        fun setActivityName(name: String)

        fun showCompleted()

        fun markActivityDone()

        fun showProMessage(greeting: Int)

        fun hideCompleted()

        fun hideDone()

        fun getFlowConfig(): ActivityPlayerFlowConfig

        fun getPlayerItems(): List<ActivityPlayerItem>
    }

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var controlsPresenter: ActivityPlayerControlsPresenter

    @Inject
    lateinit var heartRateCardioSessionInteractor: HeartRateCardioSessionInteractor

    @Inject
    lateinit var gpsCardioSessionInteractor: GpsCardioSessionInteractor

    /**
     * Passed to the heart-rate and GPS services when stopping them and when finishing the club
     * share.
     */
    @Inject
    lateinit var activity: Activity

    /**
     * Must be assigned before any method that touches the view, or the lateinit access throws.
     */
    lateinit var view: View
    lateinit var selectedActivityEditableData: ActivityEditableData

    lateinit var selectedActivityDefinition: ActivityDefinition

    /**
     * Limits auto-play to once per presenter, even though onSelectedActivityDataLoaded can run
     * several times.
     */
    private var hasAutoPlayed = false

    /**
     * If the view is inactive, this returns without setting the flag, so a later load can still
     * auto-play.
     */
    private suspend fun autoPlayIfEnabled() {
        if (!view.isActive() || hasAutoPlayed) return

        delay(200)

        // Throws if the selected activity has no local id.
        controlsPresenter.playActivityById(selectedActivityEditableData.activity.activityLocalId!!)
        hasAutoPlayed = true
    }

    /**
     * Stores the loaded pair, tracks the screen, refreshes labels and done state, selects the
     * activity in the controls presenter, then tries auto-play in a coroutine so the 200 ms delay
     * does not block the caller.
     */
    fun onSelectedActivityDataLoaded(result: ActivityDetailInteractor.Result) {
        selectedActivityEditableData = result.editableData
        selectedActivityDefinition = result.definition

        trackActivityDetailScreen()

        view.setActivityName(selectedActivityDefinition.name)

        // Only definitions with instructions get the completed view; the others have it hidden.
        if (selectedActivityDefinition.hasInstructions) {
            view.showCompleted()
        } else {
            view.hideCompleted()
        }

        // Passes false through to view.showDone, with an empty callback.
        updateDoneState(false) { }
        controlsPresenter.selectActivity(selectedActivityEditableData.activity.activityLocalId!!)

        scope.launch {
            autoPlayIfEnabled()
        }
    }

    /**
     * Flips the in-memory flag at once, then saves and refreshes in a coroutine.
     */
    fun onTimelineDoneClicked() {
        selectedActivityEditableData.isDone = !selectedActivityEditableData.isDone

        scope.launch {
            // Captures the id so the callback below can check whether the selection changed while
            // the save was running.
            selectedActivityEditableData.activity.activityLocalId!!.let { activityLocalId ->
                val done = selectedActivityEditableData.isDone

                // Only a transition to done is reported to analytics, tagged with the method
                // "timeline".
                if (done) {
                    val builder = AnalyticsParameterBuilder()
                    builder.addParameter(AnalyticsParameterEvent.METHOD, "timeline")
                    analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ACTIVITY_DONE, builder)
                }
                controlsPresenter.markActivitiesDone(activityLocalId, done)
                    .runAsync()

                updateDoneState(true) {
                    // Only mark done when the same activity is still selected
                    selectedActivityEditableData.activity.activityLocalId?.takeIf { it == activityLocalId }?.let {
                        view.markActivityDone()
                    }
                }
            }
        }
    }

    /**
     * Updates only the in-memory flag and the view; nothing is saved here.
     */
    fun setDoneState(done: Boolean) {
        selectedActivityEditableData.isDone = done
        updateDoneState(true) { }
    }

    /**
     * Adds every handler to the controls presenter's subscriptions list; inside apply, this and
     * scope-free names such as activityInfos refer to the controls presenter.
     */
    fun subscribeToPlayerBus() {
        controlsPresenter.apply {
            subscriptions.add(
                activityPlayerBus.subscribe(ActivityPlayerBus.restItemSubject, ActivityPlayerControlsAction(this, 0)::call)
            )
            subscriptions.add(
                activityPlayerViewBus.subscribe(ActivityPlayerViewBus.infoSubject, ActivityPlayerControlsAction(this, 1)::call)
            )
            subscriptions.add(activityPlayerBus.subscribeToCardioItem(ActivityPlayerControlsAction(this, 2)))
            subscriptions.add(
                activityPlayerBus.subscribe(ActivityPlayerBus.finishSubject) {
                    // The last item is finished and saved before the workout itself is saved.
                    scope.launch {
                        finishCurrentItem()
                        // activityInfos is the controls presenter's list, which is the one
                        // setActivityInfos replaces.
                        onWorkoutPlaylistFinished(activityInfos)
                    }
                }
            )
            subscriptions.add(
                activityPlayerBus.subscribe(ActivityPlayerBus.endOfPlaylistSubject, ActivityPlayerControlsAction(this, 4)::call)
            )
            subscriptions.add(
                activityPlayerBus.subscribe(ActivityPlayerBus.strengthItemSubject, ActivityPlayerControlsAction(this, 5)::call)
            )

            subscribeToHeartRateSessionChanges()
        }

        // Tracks the screen only once a definition has been loaded.
        trackActivityDetailScreen()
    }

    fun onWorkoutPlaylistFinished(activityInfos: List<ActivityInfo>) {
        // Every info must carry an activity, or this throws.
        val activities = activityInfos.map { it.activity!! }.toMutableList()

        // An empty list throws here, and the first activity's timestamp must be non-null.
        val firstActivityPlannedFor = activities[0].timestamp!!

        // Nothing is saved for a workout planned after today
        if (firstActivityPlannedFor.isAfterToday()) return

        scope.launch {
            // Reads a single snapshot of each service's state, before the services are stopped
            // below.
            val sessionState = ZallaFenHeartRateSessionService.sessionState
            val sessionHeartRate = sessionState.value.recordedHeartRate
            val gpsData = GpsTrackingSessionService.stateFlow.value.recordedLocations

            val startedAt = sessionState.value.timestampRecordingStarted

            val trainingSessionGuid = view.getFlowConfig().sessionGuid
            // A non-null, non-empty guid from the flow config updates that existing session;
            // otherwise a new session is built from the activities and the recordings, and its
            // guid is used.
            val sessionGuid = if (!trainingSessionGuid.isNullOrEmpty()) {
                TrainingSessionInteractor.updateByGuid(trainingSessionGuid) { session ->
                    TrainingSessionInteractor.attachHeartRateSession(session, sessionHeartRate)
                    TrainingSessionInteractor.attachGpsPath(session, gpsData)
                    session.completeIfStale()
                }
                trainingSessionGuid
            } else {
                TrainingSessionInteractor.saveAsTrainingSession(
                    userDetails.userId,
                    activities,
                    startedAt,
                    sessionHeartRate,
                    heartRateCardioSessionInteractor,
                    gpsCardioSessionInteractor,
                    gpsData
                ).guid
            }

            // Stopped only after the recordings have been read and saved above.
            ZallaFenHeartRateSessionService.stopSession(activity)
            GpsTrackingSessionService.stopTracking(activity)

            // The state is read again after stopSession, and the club share is finished only if
            // the websocket is still ACTIVE.
            if (ZallaFenHeartRateSessionService.sessionState.value.websocketSessionState == HeartRateSessionState.WebsocketConnectionState.ACTIVE) {
                ZallaFenHeartRateSessionService.finishClubShare(activity)
            }

            view.returnSessionResult(sessionGuid, activityInfos)
        }
    }

    /**
     * Guarded because subscribeToPlayerBus can run before any activity data has loaded.
     */
    private fun trackActivityDetailScreen() {
        if (::selectedActivityDefinition.isInitialized) {
            val builder = AnalyticsParameterBuilder()
            builder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, selectedActivityDefinition.mediaType)
            builder.addParameter(AnalyticsParameterEvent.CONTENT_ID, selectedActivityDefinition.remoteId.toString())
            builder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, selectedActivityDefinition.name)
            analyticsInteractor.trackScreenWithBuilder(AnalyticsScreen.ACTIVITY_DETAIL, builder)
        }
    }

    /**
     * The done argument is only forwarded to view.showDone; the stored isDone flag decides whether
     * the done state is shown or hidden.
     */
    private fun updateDoneState(done: Boolean, onDone: () -> Unit) {
        val activityInfo = selectedActivityEditableData.activity

        if (selectedActivityEditableData.isDone) {
            view.showDone(done, onDone)
        } else {
            view.hideDone()
        }

        // A null plannedFor gives null, which fails the == true check. So the info appears only
        // for dates after the end of today, or for activities with an external origin. This method
        // never hides it.
        if ((activityInfo.plannedFor?.isAfter(Timestamp.now().endOfDay()) == true) ||
            activityInfo.externalOrigin != null
        ) {
            view.showTimestampInfo()
        }
    }

    /**
     * Keeps the load subscription in the same list as the bus subscriptions, using the flow
     * config's start index and the view's items.
     */
    private fun loadActivities() {
        controlsPresenter.subscriptions.add(
            controlsPresenter.loadActivities(
                view.getFlowConfig().startIndex,
                view.getPlayerItems()
            )
        )
    }

    /**
     * Loads the activities of the flow config; the result builds the playlist and the timeline.
     */
    fun start() {
        loadActivities()
    }

    /**
     * The screen drops the bus subscriptions when it pauses, so they are made again on resume.
     */
    fun onResume() {
        subscribeToPlayerBus()
    }

    fun onPlayingStateChanged(isPlaying: Boolean) {
        // Does nothing when there is no current page fragment.
        view.getCurrentPageFragment()?.isPlayerActive = isPlaying
    }

    fun setActivityInfos(activityInfos: List<ActivityInfo>) {
        // Stores a mutable copy, so later changes by the controls presenter do not reach the
        // caller's list.
        controlsPresenter.activityInfos = activityInfos.toMutableList()
    }

    fun onActivityEditableDataChanged(
        activityEditableData: ActivityEditableData
    ) {
        // Selection changes at once, and the activities are reloaded after the save call returns,
        // so the playlist picks up the saved data.
        selectedActivityEditableData = activityEditableData
        scope.launch {
            editableDataSaveInteractor.saveAsNewActivityRx(activityEditableData).runAsync()
            loadActivities()
        }
    }

    fun onProOverlayButtonClicked() {
        // Both tracking calls run first, then 200 ms pass before the message is shown.
        scope.launch {
            controlsPresenter.trackProOverlayClick("pro")
            controlsPresenter.trackScreen()

            delay(200)

            view.showProMessage(BecomeProController.BecomeProMessageType.ACTIVITY_ANIMATION.translation)
        }
    }
}

/*
 * Drives the video workout detail screen: it loads the linked activity and the video item, fills
 * the view, and decides which action button, menu items, heart-rate box and club-sharing state to
 * show. onViewCreated runs the loading steps in a fixed order, because plannedActivity, read
 * first, overrides the video's duration and calories. The mutable flags inProgress,
 * activityStarted, plannedActivity and videoWorkoutItem are shared by all the update methods and
 * recomputed after each transition. Action button clicks branch into planning, direct play,
 * finishing (mark done, save a training session, stop tracking, open the summary) or showing an
 * existing summary. Heart-rate and GPS recording go through the ZallaFenHeartRateSessionService
 * and GpsTrackingSessionService singletons, whose state is read directly.
 */
package velrato.android.features.vod.presentation.screen.detail.presenter

import android.app.Activity
import android.content.Intent
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity as ActivityModel
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ICoachNavigator
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.zallafen.presentation.heartratebox.HeartRateSessionStateHelper
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutDetailItem
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutSaveInteractor
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor
import velrato.android.aldeno.pro.teamwave.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoWorkoutDetailPresenter @Inject constructor() : ScreenPresenter() {
    /**
     * The fields below are filled by field injection after construction. Reading any of them
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var videoWorkoutRetrieveInteractor: VideoWorkoutRetrieveInteractor
    @Inject
    lateinit var videoWorkoutSaveInteractor: VideoWorkoutSaveInteractor
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var proNavigator: IProNavigator
    @Inject
    lateinit var trainingNavigator: ITrainingNavigator
    @Inject
    lateinit var coachNavigator: ICoachNavigator
    @Inject
    lateinit var activityRepository: ActivityRepository
    @Inject
    lateinit var activityDataMapper: ActivityDataMapper
    @Inject
    lateinit var copyActivitiesInteractor: CopyActivitiesInteractor
    @Inject
    lateinit var zallaFenHeartRateInteractor: ZallaFenHeartRateInteractor
    /**
     * Android Activity used as the Context for the heart-rate and GPS services and for building
     * the relaunch intent.
     */
    @Inject
    lateinit var activity: Activity
    @Inject
    lateinit var zallaFenNavigator: NavigatorZallaFen
    @Inject
    lateinit var heartRateCardioSessionInteractor: HeartRateCardioSessionInteractor
    @Inject
    lateinit var gpsCardioSessionInteractor: GpsCardioSessionInteractor
    @Inject
    lateinit var heartRateSessionStateHelper: HeartRateSessionStateHelper
    @Inject
    lateinit var durationFormatter: DurationFormatter
    @Inject
    lateinit var permissionChecker: PermissionChecker

    /**
     * Set only in onViewCreated, so every method that touches the view must run after it.
     */
    lateinit var view: View
    /**
     * Null until loadVideoInfo finds the item, and stays null when retrieval fails. Several
     * methods dereference it with !! and so need a successful load first.
     */
    var videoWorkoutItem: VideoWorkoutDetailItem? = null
    /**
     * Guards onVideoProgressUpdate so the billable play event is sent at most once per presenter
     * instance.
     */
    var billableEventSent = false
    /**
     * Set by onVideoFinished once the finished event has been tracked.
     */
    var playFinished = false
    /**
     * Feeds the menu visibility check in setUpView. It is set whenever an activity id is present
     * or an activity is created or finished.
     */
    var activityStarted = false
    /**
     * True while a linked activity is neither done nor dated in the future. It selects the
     * FINISH_TRAINING button and is required for the heart-rate box.
     */
    var inProgress = false
    /**
     * Marks that the workout was started immediately rather than planned. exitAfterStoppingWorkout
     * then navigates home instead of telling the view to stop.
     */
    var isDirectPlay = false
    /**
     * Activity loaded from config.optionalId. When present, its duration and kcal take precedence
     * over the video item's values.
     */
    var plannedActivity: ActivityModel? = null
    var wasCompleted = false

    /**
     * Reads the service's state flow on every access, so callers get the current snapshot rather
     * than a cached copy.
     */
    val zallaFenHeartRateSessionState: HeartRateSessionState
        get() = ZallaFenHeartRateSessionService.sessionState.value

    /**
     * Contract the detail screen implements. The presenter only pushes display state and reads
     * config, video duration and watched time through it.
     */
    interface View : HeartRateSessionStateHelper.View {
        /**
         * Mutable config shared with the screen. The presenter writes optionalId, timestamp and
         * selectedUsers back into it, so later reads see those changes.
         */
        val config: VideoWorkoutDetailActivity.Config

        fun initHeartRateBox()
        fun showHeartRateBox()
        fun hideHeartRateBox()

        fun setTitle(string: String)
        fun setCalories(string: String)
        fun setInstructor(string: String)
        fun setCategory(string: String)
        fun setDescription(string: String)
        fun setEquipment(string: String)
        fun loadImage(string: String)
        fun startVideo()
        fun setActionButtonState(cta: VideoWorkoutDetailActivity.ActionButtonState, date: Timestamp?)

        fun hasVideo(): Boolean
        fun showVideoPlayer(inProgress: Boolean)
        fun showThumbnail()
        fun hideThumbnail()
        fun showPlanButton()
        fun showPremiumLock()
        fun showPremiumBadge()
        fun showPlannedInFutureState()
        fun hideVideoPlayer()
        fun showEditButton()

        fun showWorkoutFinished()
        fun setMenuItemsVisible(visible: Boolean)
        fun showCalories()
        fun onWorkoutStopped()

        fun close()
        fun setDurationDescription(description: String)
        fun updateMenu()
        fun hideVideoDetails()
        fun hideLoader()
        fun finish()

        fun showLoader()

        fun setClubSharingButtonState(clubSharingButtonState: ClubSharingButton.ClubSharingButtonState)
        fun setHeartRateElapsedTime(elapsedTime: String)
        fun showHeartRateTimer()

        fun showInstructor()
        fun showDescription()

        // Training stuff
        fun showCompletedState()
        fun stopVideoPlayback()
        fun showFinishedDialog()

        fun hidePlanButton()
        fun resetHeartRateTimer()
        fun isInEditMode(): Boolean
        fun showError()

        fun setContentId(contentId: String)
        fun trackVideoEvent(label: String, contentId: String, watchedTimeInSeconds: Long)

        fun getVideoDuration(): Int
        fun getWatchedSeconds(): Int
    }

    /**
     * Stores the view, then loads in one coroutine. The activity is loaded before the video so
     * duration and calories can use plannedActivity, and the heart-rate box and sharing button are
     * set last because they depend on inProgress.
     */
    fun onViewCreated(view: View) {
        this.view = view

        presenterScope.launch {
            loadActivityInfo()
            loadVideoInfo()
            setUpViewForZallaFen()
            updateClubSharingButtonState()
        }
    }

    /**
     * Resolves the activity linked by config.optionalId and derives the progress flags from it.
     * Without an id, nothing changes.
     */
    suspend fun loadActivityInfo() {
        val activityId = view.config.optionalId ?: return

        // Marked as started as soon as an id exists, even when the repository lookup below finds
        // nothing.
        activityStarted = true
        val activity = activityRepository.findByLocalIdAsync(activityId) ?: return
        plannedActivity = activity

        if (activity.isDone) {
            activityStarted = true
            inProgress = false
            view.showCompletedState()
        } else {
            // An open activity without a timestamp leaves inProgress untouched.
            val strideDateTime = activity.timestamp ?: return
            // The video workout is in progress when it is not finished
            // and not planned for a later moment
            if (strideDateTime.isInFuture()) {
                inProgress = false
                view.showPlannedInFutureState()
            } else {
                inProgress = true
            }
        }
    }

    /**
     * Fills the view from the retrieved item, or falls back to plannedActivity data when no item
     * is found. Both branches end by sending the screen analytics event.
     */
    suspend fun loadVideoInfo() {
        val videoId = view.config.videoId
        val contentType = view.config.contentType
        val item = videoWorkoutRetrieveInteractor.retrieveDetailItem(videoId, contentType)

        if (item != null) {
            videoWorkoutItem = item
            view.setTitle(item.title)
            val duration = getDurationDescription(item)
            showDurationDescription(duration)
            // Example: a planned activity with 320 kcal shows 320 even when the item says 250.
            val caloriesBurned = plannedActivity?.kcal ?: item.calories
            onCaloriesBurnedUpdate(caloriesBurned)

            if (item.description.isNotEmpty()) {
                view.setDescription(item.description)
                view.showDescription()
            }
            view.setCategory(item.category)
            if (item.instructor.isNotEmpty()) {
                view.setInstructor(item.instructor)
                view.showInstructor()
            }
            if (item.equipment.isEmpty()) {
                // An empty equipment list shows the localized "none" option instead of a blank.
                view.setEquipment(resourceRetriever.getString(R.string.filter_option_equipment_none))
            } else {
                view.setEquipment(item.equipment)
            }
            val needsGym: Boolean = item.premiumOnly
            // The premium marker is shown only for premiumOnly items when the user is not a club
            // member with video workouts enabled. Pro members then get the badge and everyone else
            // gets the lock.
            val showScheduledCount = !(userDetails.isClubMember() && clubFeatures.isVideoWorkoutsEnabled) && needsGym
            val isPremiumUser = userDetails.isProMember

            if (showScheduledCount) {
                if (isPremiumUser) {
                    view.showPremiumBadge()
                } else {
                    view.showPremiumLock()
                }
            }
            updateFabState()
            setUpView(false)

            view.loadImage(item.imageUrl)
            view.updateMenu()
        } else {
            // No item could be retrieved: details are hidden and the planned activity's minutes
            // and kcal are shown, or 0 when there is no planned activity.
            view.hideVideoDetails()
            val title = resourceRetriever.getString(
                R.string.duration_minute_short,
                plannedActivity?.duration?.minutes ?: 0
            )
            showDurationDescription(title)
            val caloriesBurned = plannedActivity?.kcal ?: 0
            onCaloriesBurnedUpdate(caloriesBurned)
            setUpView(false)
            updateFabState()
            view.updateMenu()
        }
        // Does nothing when videoWorkoutItem is null, so the fallback branch sends no screen
        // event.
        sendScreenAnalyticsEvent()
    }

    /**
     * Tracks the detail screen with the item's id, title and the config content type. It is
     * skipped when no item has been loaded.
     */
    fun sendScreenAnalyticsEvent() {
        videoWorkoutItem?.let { video ->
            val contentType = view.config.contentType.type
            val analyticsBuilder = AnalyticsParameterBuilder()
            analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, video.id.toString())
            analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, video.title)
            analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, contentType)
            analyticsInteractor.trackScreenWithBuilder(AnalyticsScreen.VIDEO_WORKOUT_DETAIL, analyticsBuilder)
        }
    }

    /**
     * Routes the action button. FINISH_TRAINING completes the workout, SUMMARY opens or creates a
     * training session, and any other state plans the workout or plays it directly.
     */
    fun onActionButtonClicked(buttonState: VideoWorkoutDetailActivity.ActionButtonState) {
        if (buttonState == VideoWorkoutDetailActivity.ActionButtonState.FINISH_TRAINING) {
            // Playback is stopped before marking the activity done, so the finish flow does not
            // run alongside a playing video.
            view.stopVideoPlayback()
            sendVideoWorkoutFinishEvent("button")
            markVideoActivityAsDone()
        } else if (buttonState == VideoWorkoutDetailActivity.ActionButtonState.SUMMARY) {
            // Reuses an existing training session for plannedActivity or creates one from the
            // heart-rate start timestamp with empty sample lists. plannedActivity must be set, or
            // the !! throws.
            presenterScope.launch {
                val relatedTrainingSession =
                    TrainingSessionRepository.findByActivities(listOf(plannedActivity!!)).firstOrNull()
                val heartRateSessionState = ZallaFenHeartRateSessionService.sessionState.value
                val heartRateSessionStart = heartRateSessionState.timestampRecordingStarted
                val trainingSession = relatedTrainingSession ?: TrainingSessionInteractor.saveAsTrainingSession(
                    userDetails.userId, mutableListOf(plannedActivity!!), heartRateSessionStart,
                    emptyList(), heartRateCardioSessionInteractor, gpsCardioSessionInteractor, emptyList()
                )
                openTrainingSession(trainingSession, true)
            }
        } else {
            // In full-screen mode the button only returns to the coach client detail and plans
            // nothing.
            if (view.config.startFullScreen) {
                coachNavigator.openCoachClientDetail(true, false)
                return
            }

            // Allows the user to skip the pre-planning workflow and instead start the workout immediately
            val timestamp = view.config.timestamp ?: Timestamp.now()
            // Direct play needs the date to be today and the user to lack coaching features.
            // Example: with no config timestamp, now is used, so a non-coach plays immediately,
            // while a coach, or a date of tomorrow, goes to planOnDayAndExit.
            val needsDirectPlay = timestamp.isToday() && !userDetails.hasCoachingFeatures()
            if (needsDirectPlay) {
                analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_VIDEO_WORKOUT_DIRECT_PLAY)
                transitionToPlannedState()
                isDirectPlay = true
            } else {
                planOnDayAndExit(timestamp)
            }
        }
    }

    /**
     * Plays only when the view reports a video. videoWorkoutItem must be loaded for the analytics
     * id.
     */
    fun playVideo() {
        if (view.hasVideo()) {
            val analyticsBuilder = AnalyticsParameterBuilder()
            analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, videoWorkoutItem!!.id.toString())
            analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, view.config.contentType.type)
            analyticsInteractor.trackAction(AnalyticsEvent.ACTION_VIDEO_WORKOUT_PLAY, analyticsBuilder)
            view.startVideo()
        }
    }

    /**
     * Starts the on-screen timer, then recording. Heart-rate and GPS recording share one start
     * timestamp, and GPS starts only when location permission is granted.
     */
    fun startHeartRateSession() {
        view.showHeartRateTimer()
        updateHeartRateTimer()
        val startTimestamp = Timestamp.now()
        ZallaFenHeartRateSessionService.activateRecording(activity, startTimestamp)
        if (permissionChecker.hasLocationPermission()) {
            GpsTrackingSessionService.activateRecording(activity, startTimestamp)
        }

        val analyticsBuilder = AnalyticsParameterBuilder()
        analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "video_workout")
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_HEART_RATE_STARTED, analyticsBuilder)
    }

    /**
     * The finished dialog is shown only to logged-in users. The button state is recomputed from
     * the current flags.
     */
    fun finishVideoWorkout() {
        // Update Info in UI
        view.showWorkoutFinished()

        // Update Fab state
        updateFabState()
        if (userDetails.isLoggedIn) {
            view.showFinishedDialog()
        }
    }

    /**
     * Skips non-positive values and full-screen mode. Example: 250 becomes "250 " followed by the
     * localized calories string in lowercase.
     */
    fun onCaloriesBurnedUpdate(calories: Int) {
        if (calories > 0 && !view.config.startFullScreen) {
            val caloriesString = resourceRetriever.getString(R.string.calories).lowercase(Locale.getDefault())
            val burnedCaloriesString = "$calories $caloriesString"
            view.setCalories(burnedCaloriesString)
            view.showCalories()
        }
    }

    /**
     * Sends the billable event once, for VOD_VIDEO content only, when at least a quarter of the
     * video has been watched. Example: a duration of 1200 gives a threshold of 300.0, so 299 sends
     * nothing and 300 sends it and sets billableEventSent.
     */
    fun onVideoProgressUpdate(watchedTimeSeconds: Int) {
        if (!billableEventSent && view.config.contentType == VideoWorkoutContentType.VOD_VIDEO) {
            val userHasWatchedAQuarter = watchedTimeSeconds >= (view.getVideoDuration() * 0.25)
            if (userHasWatchedAQuarter) {
                val event = AnalyticsEvent.VOD_BILLABLE_PLAY
                val eventName = event.technicalName
                view.trackVideoEvent(eventName, videoWorkoutItem!!.title, watchedTimeSeconds.toLong())

                val analyticsBuilder = AnalyticsParameterBuilder()
                analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, videoWorkoutItem!!.id.toString())
                analyticsInteractor.trackAction(event, analyticsBuilder)
                billableEventSent = true
            }
        }
    }

    /**
     * Tracks completion with the watched seconds reported by the view. videoWorkoutItem must be
     * non-null.
     */
    fun onVideoFinished() {
        val eventName = AnalyticsEvent.VOD_PLAY_FINISHED.technicalName
        view.trackVideoEvent(eventName, videoWorkoutItem!!.title, view.getWatchedSeconds().toLong())
        playFinished = true
    }

    /**
     * The method string tells how the workout was finished; the finish button passes "button".
     */
    fun sendVideoWorkoutFinishEvent(method: String) {
        val analyticsBuilder = AnalyticsParameterBuilder()
        analyticsBuilder.addParameter(AnalyticsParameterEvent.METHOD, method)
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_VIDEO_WORKOUT_FINISH, analyticsBuilder)
    }

    /**
     * Uses the planned activity's minutes when present, otherwise the item's. A non-empty level is
     * appended after a bullet. Example: planned 45 and item 30 with level "Easy" gives the
     * formatted 45 minutes, then " • Easy".
     */
    fun getDurationDescription(item: VideoWorkoutDetailItem): String {
        val durationInMinutes = if (plannedActivity != null) {
            plannedActivity!!.duration.getTotalMinutes()
        } else {
            item.duration.getTotalMinutes()
        }

        val duration = resourceRetriever.getString(R.string.duration_minute_short, durationInMinutes)
        return if (item.level.isNotEmpty()) {
            "$duration \u2022 ${item.level}"
        } else {
            duration
        }
    }

    /**
     * True only with a video, an in-progress activity and an available heart-rate interactor, and
     * when the config date is today. A null date counts as today.
     */
    fun shouldShowHeartRateBox(): Boolean {
        val hasVideo = view.hasVideo()
        if (hasVideo && inProgress && zallaFenHeartRateInteractor.isAvailable()) {
            val plannedDate = view.config.timestamp
            if (plannedDate?.isToday() ?: true) {
                return true
            }
        }
        return false
    }

    fun setUpViewForZallaFen() {
        if (shouldShowHeartRateBox()) {
            view.showHeartRateBox()
        } else {
            view.hideHeartRateBox()
        }
    }

    /**
     * The sharing button is shown (as DISCONNECTED) only where the heart-rate box is shown and the
     * club has Fitzone enabled; otherwise it is INVISIBLE.
     */
    fun updateClubSharingButtonState() {
        var state = ClubSharingButton.ClubSharingButtonState.INVISIBLE
        if (shouldShowHeartRateBox() && clubFeatures.isFitzoneEnabled) {
            state = ClubSharingButton.ClubSharingButtonState.DISCONNECTED
        }
        view.setClubSharingButtonState(state)
    }

    /**
     * Access is denied only for a premiumOnly item when the user is neither pro nor a club member
     * with video workouts enabled. Because && binds tighter than ||, the menu shows for coaches,
     * or for a started, in-progress, accessible workout, and in both cases only when an item
     * exists.
     */
    fun setUpView(isPlanned: Boolean) {
        val item = videoWorkoutItem
        val hasAccess = !((item?.premiumOnly ?: false) && !userDetails.isProMember &&
            (!userDetails.isClubMember() || !clubFeatures.isVideoWorkoutsEnabled))
        view.setMenuItemsVisible(
            (activityStarted && hasAccess && inProgress || userDetails.hasCoachingFeatures()) && videoWorkoutItem != null
        )
        if (view.hasVideo()) {
            // isPlanned is passed through as the player's inProgress flag;
            // transitionToPlannedState passes true.
            view.showVideoPlayer(isPlanned)
            view.hideThumbnail()
        } else {
            view.hideVideoPlayer()
            view.showThumbnail()
        }
        view.updateMenu()
    }

    /**
     * Shows LOADING before asking the service to start the club share, then tracks the action.
     */
    fun startClubSharing() {
        view.setClubSharingButtonState(ClubSharingButton.ClubSharingButtonState.LOADING)
        ZallaFenHeartRateSessionService.startClubShare(activity, null)

        val analyticsBuilder = AnalyticsParameterBuilder()
        analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "video_workout")
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_FITZONE_STARTED, analyticsBuilder)
    }

    /**
     * Refreshes the GPS relaunch intent each time the screen resumes.
     */
    fun onResume() {
        saveGpsActivityTrackingData()
    }

    /**
     * Direct-play sessions go to home for the activity's date, which needs plannedActivity and its
     * timestamp to be non-null. Other sessions let the view handle the stop.
     */
    fun exitAfterStoppingWorkout() {
        if (isDirectPlay) {
            trainingNavigator.openHomeForDate(plannedActivity!!.timestamp!!, false)
        } else {
            view.onWorkoutStopped()
        }
    }

    /**
     * The selected users are written into config before saving, because the save receives
     * view.config.
     */
    fun onUsersSelected(selectedUsers: List<UserWeight>) {
        presenterScope.launch {
            view.config.selectedUsers = selectedUsers
            planVideoWorkoutAsActivity()
            view.close()
        }
    }

    /**
     * Creates the activity, then reloads it via config.optionalId so plannedActivity and
     * inProgress reflect it. The UI is refreshed and the video starts. An empty save result is
     * logged and leaves the screen unchanged.
     */
    fun transitionToPlannedState() {
        presenterScope.launch {
            val activities = planVideoWorkoutAsActivity()

            if (activities.isEmpty()) {
                Logger.log("Unable to add video workout")
                return@launch
            }
            activityStarted = true
            view.config.optionalId = activities[0].id

            loadActivityInfo()
            updateFabState()
            setUpView(true)
            setUpViewForZallaFen()
            updateClubSharingButtonState()
            playVideo()
        }
    }

    /**
     * Stores the chosen date in config so planVideoWorkoutAsActivity saves on that day.
     * Full-screen mode only navigates back without saving.
     */
    fun planOnDayAndExit(date: Timestamp) {
        presenterScope.launch {
            view.config.timestamp = date

            if (view.config.startFullScreen) {
                coachNavigator.openCoachClientDetail(true, false)
                return@launch
            }

            planVideoWorkoutAsActivity()
            // Just exit
            view.close()
        }
    }

    /**
     * Copies the existing activity to the given date and closes. plannedActivity and its id must
     * be non-null.
     */
    fun copyToDayAndExit(date: Timestamp) {
        presenterScope.launch {
            copyActivitiesInteractor.copyActivities(listOf(plannedActivity!!.id!!), date, false)

            // Just exit
            view.close()
        }
    }

    /**
     * Saves the video as new activities dated by config.timestamp, or now when unset. A past date
     * passes true as the fourth argument and switches the screen to the completed state. Both
     * planning analytics events are always tracked.
     */
    suspend fun planVideoWorkoutAsActivity(): List<ActivityModel> {
        val timestamp = view.config.timestamp ?: Timestamp.now()
        val asPlannedActivity = timestamp.isInPast()

        val activities = videoWorkoutSaveInteractor.saveAsNewActivities(
            view.config, videoWorkoutItem!!, timestamp, asPlannedActivity
        )
        if (asPlannedActivity) {
            inProgress = false
            view.showCompletedState()
        }

        val analyticsBuilder = AnalyticsParameterBuilder()
        analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, videoWorkoutItem!!.id.toString())
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_VIDEO_WORKOUT_ACTIVITY_ADD, analyticsBuilder)
        analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_VIDEO_WORKOUT_PLANNED)

        return activities
    }

    /**
     * No-op without plannedActivity. The heart-rate samples, GPS locations and recording start are
     * read from the service states first, and tracking stops only after the training session has
     * been saved with them.
     */
    fun markVideoActivityAsDone() {
        plannedActivity?.let { plannedActivity ->
            presenterScope.launch {
                // Despite its name, this holds the recorded heart-rate samples.
                val selectedUsers = ZallaFenHeartRateSessionService.sessionState.value.recordedHeartRate
                val relatedGpsSession = GpsTrackingSessionService.stateFlow.value.recordedLocations
                val relatedHeartRateSession = ZallaFenHeartRateSessionService.sessionState.value.timestampRecordingStarted

                plannedActivity.markAsDone()
                // The done flag is persisted before the training session is built from this
                // activity.
                activityDataMapper.updateByLocalIdAsync(plannedActivity, null)

                val relatedActivities = mutableListOf(plannedActivity)
                val session = TrainingSessionInteractor.saveAsTrainingSession(
                    userDetails.userId,
                    relatedActivities,
                    relatedHeartRateSession,
                    selectedUsers,
                    heartRateCardioSessionInteractor,
                    gpsCardioSessionInteractor,
                    relatedGpsSession
                )

                stopHeartRateTracking()
                closeHeartRateWebsocket(true)

                // Reads the state again after tracking has stopped, and reports completion only
                // when samples exist.
                if (zallaFenHeartRateSessionState.recordedHeartRate.isNotEmpty()) {
                    val analyticsBuilder = AnalyticsParameterBuilder()
                    analyticsBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "video_workout")
                    analyticsInteractor.trackAction(
                        AnalyticsEvent.ACTION_HEART_RATE_COMPLETED,
                        analyticsBuilder
                    )
                }

                onVideoFinished()

                // Flags are reset before the view refresh below, so updateFabState picks SUMMARY
                // and the heart-rate box is hidden.
                activityStarted = true
                inProgress = false
                view.showCompletedState()

                updateFabState()
                val item = videoWorkoutItem
                if (item != null) {
                    showDurationDescription(getDurationDescription(item))
                }
                setUpView(false)
                setUpViewForZallaFen()
                updateClubSharingButtonState()
                openTrainingSession(session, false)
            }
        }
    }

    /**
     * Updates the elapsed time once a second by launching a new coroutine after each delay, which
     * keeps going until presenterScope is cancelled. The time is measured from the first recorded
     * heart-rate sample. Example: a first sample at 100 s and now at 175 s gives a 75-second
     * duration; with no samples it shows 00:00.
     */
    fun updateHeartRateTimer() {
        presenterScope.launch {
            val heartRates = zallaFenHeartRateSessionState.recordedHeartRate
            val firstHeartRate = heartRates.firstOrNull()
            val elapsedTime = if (firstHeartRate == null) {
                "00:00"
            } else {
                val firstHeartRateTimestamp = firstHeartRate.timestamp.getSeconds()
                val secondsBetweenStartAndNow = Timestamp.now().getSeconds() - firstHeartRateTimestamp
                durationFormatter.format(Duration(secondsBetweenStartAndNow, TimeUnit.SECONDS), DurationFormatter.DurationFormat.TECHNICAL_MINUTES_SECONDS)
            }
            view.setHeartRateElapsedTime(elapsedTime)
            delay(1000)
            updateHeartRateTimer()
        }
    }

    /**
     * session must be non-null or the !! throws. An empty image URL is passed when no item is
     * loaded.
     */
    fun openTrainingSession(session: TrainingSession?, dismissScreen: Boolean) {
        trainingNavigator.openTrainingSummary(
            session!!.guid,
            videoWorkoutItem?.imageUrl ?: "",
            dismissScreen,
            true,
            AnalyticsScreen.VIDEO_WORKOUT_DETAIL
        )
    }

    fun showDurationDescription(description: String) {
        view.setDurationDescription(description)
    }

    /**
     * Gives the GPS service an intent that relaunches this screen as a new-task launcher entry. It
     * is set only when location permission is granted.
     */
    fun saveGpsActivityTrackingData() {
        if (permissionChecker.hasLocationPermission()) {
            val intent = Intent(activity, VideoWorkoutDetailActivity::class.java)

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            GpsTrackingSessionService.launchIntent = intent
        }
    }

    /**
     * Stops both recordings, then re-evaluates the heart-rate box.
     */
    fun stopHeartRateTracking() {
        ZallaFenHeartRateSessionService.stopSession(activity)
        GpsTrackingSessionService.stopTracking(activity)
        setUpViewForZallaFen()
    }

    /**
     * The button is eligible when an item exists and the user is a coach, or when the item is
     * accessible and config.optionalId is still null. With autoPlay and eligibility, the button is
     * PERFORM_WORKOUT for a non-coach today and PLAN_WORKOUT otherwise. Without both, the flags
     * pick FINISH_TRAINING, SUMMARY or NO_BUTTON.
     */
    fun updateFabState() {
        val isCoach = userDetails.hasCoachingFeatures()
        // True when an activity id is already set, which blocks eligibility for non-coaches.
        val noSelectedGymYet = view.config.optionalId != null
        val clubHasGymsAndIsHiit = videoWorkoutItem?.let {
            isCoach || ((!it.premiumOnly || userDetails.isProMember) && !noSelectedGymYet)
        } ?: false
        if (view.config.autoPlay && clubHasGymsAndIsHiit) {
            val timestamp = view.config.timestamp ?: Timestamp.now()
            val displayPlayState = timestamp.isToday() && !userDetails.hasCoachingFeatures()
            if (displayPlayState) {
                view.setActionButtonState(VideoWorkoutDetailActivity.ActionButtonState.PERFORM_WORKOUT, timestamp)
            } else {
                view.setActionButtonState(VideoWorkoutDetailActivity.ActionButtonState.PLAN_WORKOUT, timestamp)
            }
        } else {
            val state = when {
                // In progress always trumps other state!
                inProgress && videoWorkoutItem != null -> VideoWorkoutDetailActivity.ActionButtonState.FINISH_TRAINING
                // Video workout was completed.
                plannedActivity?.isDone == true -> {
                    VideoWorkoutDetailActivity.ActionButtonState.SUMMARY
                }
                else -> VideoWorkoutDetailActivity.ActionButtonState.NO_BUTTON
            }
            view.setActionButtonState(state, null)
        }
    }

    /**
     * Marks plannedActivity as deleted and finishes the screen. plannedActivity must be set.
     */
    fun onMenuDeleteClicked() {
        presenterScope.launch {
            activityDataMapper.markAsDeletedAsync(plannedActivity!!)
            view.finish()
        }
    }

    /**
     * Stops tracking and the club share without completing it, then exits.
     */
    fun onStopWorkoutConfirmationOkClicked() {
        presenterScope.launch {
            stopHeartRateTracking()
            closeHeartRateWebsocket(false)
            exitAfterStoppingWorkout()
        }
    }

    /**
     * Acts only when the websocket is ACTIVE. complete finishes the club share, while false only
     * stops it.
     */
    fun closeHeartRateWebsocket(complete: Boolean) {
        if (zallaFenHeartRateSessionState.websocketSessionState == HeartRateSessionState.WebsocketConnectionState.ACTIVE) {
            if (complete) {
                ZallaFenHeartRateSessionService.finishClubShare(activity)
            } else {
                ZallaFenHeartRateSessionService.stopClubShare(activity)
            }
        }
    }

    companion object
}

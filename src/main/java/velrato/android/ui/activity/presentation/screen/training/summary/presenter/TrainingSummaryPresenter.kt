/*
 * Presenter for a training session's summary screen: it loads the session, its done activities,
 * heart rates, muscle group durations and GPS route, and pushes each to the View. After loading it
 * sums calories and shows them either at once or with a one-second count-up. For sharing, it shows
 * the summary options and reports the highlighted ones to analytics before closing the view.
 * onViewCreated must run first, because it sets view and starts the load that fills activityInfos
 * and options, and every other method reads these lateinit fields.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import android.graphics.Bitmap
import com.google.gson.Gson
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPointJsonParser
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView.MuscleGroupItem
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrainingSummaryPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    @Inject
    lateinit var activityDurationCalculator: ActivityDurationCalculator

    @Inject
    lateinit var optionsInteractor: TrainingSummaryOptionsInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Set only in onViewCreated, so any other method called before it throws an uninitialized
     * property error.
     */
    lateinit var view: TrainingSummaryPresenter.View
    /**
     * Filled by getDoneActivityInfos during loadData and read afterwards to sum calories.
     */
    private lateinit var activityInfos: List<ActivityInfo>

    /**
     * Built in loadData, so the share methods work only after loading has finished.
     */
    private lateinit var options: List<TrainingSummaryItem>
    /**
     * Stays empty in edit mode, since loadData fills it only outside edit mode.
     */
    private var muscleGroupItems: List<MuscleGroupItem> = emptyList()

    /**
     * Loading and calorie display run in one coroutine, so the calorie total is computed only
     * after loadData has filled activityInfos.
     */
    fun onViewCreated(view: TrainingSummaryPresenter.View) {
        this.view = view
        presenterScope.launch {
            loadData()

            var balance = 0
            activityInfos.forEach {
                balance += it.activity!!.kcal
            }
            // Own sessions, or users with coaching features, see the final total at once; everyone
            // else sees it counted up.
            if (view.isCurrentUser || userDetails.hasCoachingFeatures()) {
                view.showCalories(balance)
                view.showContent()
                view.showSummary()
            } else {
                // With 50 fps over 1 second, totalFrames is 50 and frameDelay is 20 ms; for a
                // balance of 400, calorie is 8, so frame 1 shows 8 and frame 50 shows 400.
                val animationDurationInSeconds = 1f
                val fps = 50L
                val totalFrames = fps * animationDurationInSeconds
                val frameDelay = (1000 / fps)
                val calorie = balance.toFloat() / totalFrames

                // A separate coroutine lets startCalorieCounter run at once instead of waiting
                // about one second for the count-up to end.
                presenterScope.launch {
                    (1..totalFrames.toLong()).forEach {
                        // toInt truncates each frame's value, so a balance of 7 shows 0 on early
                        // frames and reaches 7 on the last.
                        view.showCalories((it * calorie).toInt())
                        delay(frameDelay)
                    }
                }
                view.startCalorieCounter()
            }
        }
    }

    private suspend fun loadData() {
        // The non-null assertion throws if no session matches view.sessionId.
        val model = TrainingSessionRepository.findByGuid(view.sessionId, true)!!
        // Also stores the filtered list in the activityInfos field as a side effect.
        val activityInfos = getDoneActivityInfos(model)
        val heartRates = HeartRateJsonParser().fromJson(model.heartRateSession, model.timestampStarted)
        // The same active duration feeds both the summary options and the session details.
        val duration = model.calculateActiveDuration()

        options = optionsInteractor.buildSummaryItems(activityInfos, view.isEditMode, duration)
        view.showHeartRates(heartRates)
        if (!view.isEditMode) {
            muscleGroupItems = activityInfos.map {
                val activity = it.activity!!
                // Each activity's total tracked seconds become the weight of its muscle groups;
                // null key lists are treated as empty.
                val tracking = activityDurationCalculator.calculate(activity, it.definition.type, false).getTotalSeconds()
                MuscleGroupItem(it.definition.primaryMuscleGroupKeys ?: emptyList(), it.definition.secondaryMuscleGroupKeys
                    ?: emptyList(), tracking)
            }
        }

        view.showMuscleGroups(muscleGroupItems)
        view.showSessionDetails(activityInfos, heartRates, duration)

        val gpsPoints = ArrayList<GpsPoint>()
        // A missing or empty start-point JSON leaves startPoint null, and the route is then shown
        // as an empty list.
        val gpsStartPointJson = model.gpsStartPoint ?: ""
        val startPoint = if (gpsStartPointJson.isNotEmpty()) {
            val startPointModel = Gson().fromJson(gpsStartPointJson, TrainingSessionGpsStartPointJsonModel::class.java)
            GpsPoint(startPointModel.lat, startPointModel.lng, startPointModel.alt, null)
        } else {
            null
        }
        if (startPoint != null) {
            val gpsPointsJson = model.gpsRelativePath
            val relativePoints = if (gpsPointsJson.isNullOrEmpty()) {
                emptyList<GpsPoint>()
            } else {
                // If the parser returns null, this yields no relative points rather than failing.
                GpsPointJsonParser.fromJsonString(gpsPointsJson)?.map { GpsPoint(it.lat.toDouble(), it.lng.toDouble(), it.alt, it.ts) } ?: emptyList()
            }

            // With a start point but no recorded path, the route is just that single point.
            if (relativePoints.isEmpty()) {
                gpsPoints.add(startPoint)
            } else {
                // Route points are stored as offsets from the start point, coordinates scaled by 100000.
                relativePoints.forEach {
                    // Example: a relative latitude of 150 adds 0.0015 degrees to the start
                    // latitude. Altitude is added unscaled, and every relative point must carry a
                    // timestamp or the assertion throws.
                    gpsPoints.add(GpsPoint(
                            startPoint.latitude + it.latitude / 100000.0,
                            startPoint.longitude + it.longitude / 100000.0,
                            startPoint.altitude + it.altitude,
                            it.timestampSeconds!!
                    ))
                }
            }
        }
        // Called in every case, so the view receives an empty list when there is no start point.
        view.showRoute(gpsPoints)
    }

    private suspend fun getDoneActivityInfos(model: TrainingSession): List<ActivityInfo> {
        // Activities without a local instance id are dropped, and a null activity list queries
        // with an empty id list; only done activities are kept.
        activityInfos = ActivityInfoRepository.findByActivityLocalIds(
                activityInfoRepository,
                model.trainingSessionActivities?.mapNotNull { it.activityInstanceLocalId }
                        ?: emptyList())
                .filter { it.activity!!.isDone }
        return activityInfos
    }


    fun trackScreen() {
        analyticsInteractor.trackScreen(AnalyticsScreen.TRAINING_SUMMARY)
    }

    /**
     * Builds the share image (photo and the highlighted options) and the list of options the user
     * can toggle for it.
     */
    fun generateImages() {
        view.hideAll()
        view.showMessage(view.getImageUrl())
        view.showOptions(options, muscleGroupItems)
        view.showShareOptions(options)
    }

    /**
     * Re-renders with the current options, for example after their highlighted flags change.
     */
    fun refreshShareImage() {
        view.showOptions(options, muscleGroupItems)
    }

    fun chooseNewPicture() {
        view.showEmptyState()
    }

    fun setImage(bitmap: Bitmap) {
        view.setImage(bitmap)
    }

    fun setCustomizeOptions() {
        view.showLoading()
    }

    /**
     * Sharing only records the analytics event, and the view then closes inside
     * sendShareActionEvent.
     */
    fun shareImage() {
        sendShareActionEvent()
    }

    fun sendShareActionEvent() {
        // Example: highlighted options with technical names x and y produce "x,y"; with none
        // highlighted, the value sent is "none".
        val enabledOptions = options.filter { it.highlighted }
                .map { it.option.technicalName }
                .joinToString(",")
        val value = enabledOptions.ifEmpty { "none" }
        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.CONTENT_ID, value)
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_TRAINING_SHARE_CLICK, params)
        // The view is closed only after the action has been tracked.
        view.closeView()
    }

    /**
     * Implemented by the screen; the presenter reads sessionId, isEditMode and isCurrentUser from
     * it and sends all rendering back through it.
     */
    interface View {
        val sessionId: String

        val analyticsScreen: AnalyticsScreen

        val isEditMode: Boolean

        val isCurrentUser: Boolean

        fun showContent()

        fun hideAll()

        fun showLoading()

        fun showOptions(summaryItems: List<TrainingSummaryItem>, muscleGroupItems: List<MuscleGroupItem>)

        fun showSummaryTitle(name: String)

        fun showMessage(message: String)

        fun showEmptyState()

        fun showShareOptions(shareOptions: List<TrainingSummaryItem>)

        fun setImage(bitmap: Bitmap)

        fun showSessionDetails(activityInfos: List<ActivityInfo>, heartRates: List<HeartRate>, duration: Long)

        fun showCalories(calories: Int)

        fun showHeartRates(heartRates: List<HeartRate>)

        fun showMuscleGroups(muscleGroupItems: List<MuscleGroupItem>)

        fun startCalorieCounter()

        fun showRoute(gpsPoints: List<GpsPoint>)

        fun showSummary()

        fun closeView()

        fun getImageUrl(): String

        fun openCamera()

        fun openGallery()
    }
}

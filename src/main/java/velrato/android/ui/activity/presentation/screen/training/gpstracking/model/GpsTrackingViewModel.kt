/*
 * Runs the GPS workout screen. It loads the activity definition to track, handles location
 * permission results, and turns the shared state of the GPS and heart-rate session services into
 * live workout figures. Starting a workout runs a one-second timer. Each tick reads the recorded
 * distance and start time from GpsTrackingSessionService and writes duration, distance, calories,
 * speed and pace into screen state. Pauses are stored as second offsets from the recording start:
 * resuming closes the open pause, and stopping closes the last one before the session is saved.
 * Many calls dereference the activity definition and the recording start with !!, so both must be
 * set before those calls.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.model

import android.Manifest
import android.content.pm.PackageManager
import android.os.CountDownTimer

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.BottomSheetType
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.ConfirmationViewType
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.LocationPermissionState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.WorkoutState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.math.roundToLong

/**
 * Screen state lives in the base class flow seeded with initialState. The small setters near the
 * end each copy the current state with one field changed and pass it to updateState.
 */
@StabilityInferred(parameters = 0)
class GpsTrackingViewModel(
    initialState: GpsTrackingState,
    val accentColor: AccentColor,
    val primaryColor: PrimaryColor,
    private val activityBrowserItemRepository: ActivityBrowserItemRepository,
    private val activityDefinitionRepository: ActivityDefinitionRepository,
    private val activityCalorieCalculator: ActivityCalorieCalculator,
    val userDetails: UserDetails,
    private val distanceConverter: DistanceConverter,
    val permissionRequester: PermissionRequester,
    val permissionChecker: PermissionChecker,
    private val gpsTrackingInteractor: GpsTrackingInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    val externalActionHandler: ExternalActionHandler,
) : BaseViewModel<GpsTrackingState>(MutableStateFlow(initialState)) {
    /**
     * Public and nullable. A new timer replaces it on every startWorkout, and it is cancelled on
     * resume and in stopWorkout, so the running timer can only be stopped through this reference.
     */
    var durationTimer: CountDownTimer? = null

    /**
     * Order matters: onPermissionResult reads the first entry as fine location and the last as
     * coarse, and its precise-denied pattern expects results in this order.
     */
    val locationPermissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /**
     * Limits the automatic re-request in the permanently denied branch of onPermissionResult to
     * one per ViewModel instance, so the result callback cannot keep triggering new requests.
     */
    private var locationPermissionRequested = false

    /**
     * Every term is in seconds despite the name: now and the start both go through toSeconds, and
     * pause offsets come from getTimeSinceStartMillis. Only closed pauses are subtracted, so an
     * open pause still counts. Example: start 1000 s, now 1600 s, one closed pause from 100 to 160
     * gives 600 - 60 = 540. Returns 0 before recording starts.
     */
    fun getActiveDurationMillis(): Long {
        val currentState = GpsTrackingSessionService.stateFlow.value
        val sessionStartTimestamp = currentState.timestampRecordingStarted ?: return 0
        val trackingPauses = state.trackingPauses
        val trackedPauseMs = trackingPauses
            .filter { it.pauseEnd != null }
            .sumOf { it.pauseEnd!! - it.pauseStart }
        return (Timestamp.now().toSeconds() - sessionStartTimestamp.toSeconds() - trackedPauseMs)
    }

    /**
     * Precondition: recording must have started, because the !! throws on a null start timestamp.
     */
    fun getStartTimestamp(): Long {
        return GpsTrackingSessionService.stateFlow.value
            .timestampRecordingStarted!!.toSeconds()
    }

    /**
     * Takes the first GPS-trackable item from page one of the browser results, then loads its
     * definition. first() throws if that page is empty, and in that case isLoading stays set.
     */
    suspend fun loadActivityBrowserItem() {
        activityBrowserItemRepository.getItems(
            searchText = null,
            gpsTrackablesOnly = true,
            primaryMuscle = null,
            equipmentKeys = setOf("all_equipment"),
            difficulties = listOf(),
            page = 1,
        ).let {
            loadActivityDefinition(it.first().itemId)
        }
    }

    suspend fun loadActivityDefinition(activityId: Long) {
        // The definition and isLoading = false go into the same state copy, so both change
        // together.
        val activityDefinition = activityDefinitionRepository.findByRemoteIdAsync(activityId)

        updateState(
            state.copy(activityDefinition = activityDefinition, isLoading = false)
        )
    }

    fun requestLocationPermission(gpsTrackerActivity: GpsTrackerActivity) {
        // The flag is persisted before asking. Android's rationale check returns false both before
        // any request and after a permanent denial, and this flag lets onPermissionResult tell
        // those cases apart.
        VelratoAppBase.prefs.setBoolean(PREFS_REQUESTED_LOCATION_PERMISSION, true)
        permissionRequester.requestPermissions(
            locationPermissions,
        ) { permissionResult ->
            onPermissionResult(permissionResult, gpsTrackerActivity, locationPermissions)
        }
    }

    /**
     * Tags the event with the definition's remote id as content id. Needs activityDefinition
     * loaded, otherwise the !! throws.
     */
    fun trackAnalyticsEvent(actionEvent: AnalyticsEvent) {
        val parameterBuilder = AnalyticsParameterBuilder()
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, state.activityDefinition!!.remoteId.toString())
        analyticsInteractor.trackAction(
            actionEvent = actionEvent,
            parameters = parameterBuilder,
        )
    }

    /**
     * Starts heart-rate recording stamped with the current time and sets
     * attemptedToConnectHeartRate in state.
     */
    fun startHeartRateSession(
        activity: GpsTrackerActivity,
    ) {
        ZallaFenHeartRateSessionService.activateRecording(
            context = activity,
            timestamp = Timestamp.now(),
        )
        updateState(
            state.copy(attemptedToConnectHeartRate = true)
        )
    }

    /**
     * Calls the heart-rate service's start with the activity as context and, like
     * startHeartRateSession, sets attemptedToConnectHeartRate.
     */
    fun stopHeartRateSession(activity: GpsTrackerActivity) {
        ZallaFenHeartRateSessionService.start(context = activity)
        updateState(
            state.copy(attemptedToConnectHeartRate = true)
        )
    }

    fun startWorkout() {
        // Resuming from pause: the open pause gets its end offset, and the session service is told
        // that distance counting resumes and that the next entry is the first after a pause. The
        // state is then copied with the same pause list, which was changed in place.
        if (state.workoutState == WorkoutState.PAUSED) {
            state.trackingPauses.last().pauseEnd = getTimeSinceStartMillis()
            val sessionStateFlow = GpsTrackingSessionService.stateFlow
            sessionStateFlow.value = sessionStateFlow.value.copy(
                isDistancePaused = false,
                isFirstEntryAfterPause = true,
            )
            updateState(
                state.copy(trackingPauses = state.trackingPauses)
            )
            // Cancelled here because the field is overwritten just below, and a timer whose
            // reference is lost would keep ticking.
            durationTimer?.cancel()
        }

        // A fresh timer is built on every call, replacing the reference cancelled above; onFinish
        // restarts it after one day so it ticks effectively without end.
        durationTimer = object : CountDownTimer(TimeUnit.DAYS.toMillis(1), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks while paused, or before the state reads STARTED, leave the figures
                // unchanged.
                if (state.workoutState != WorkoutState.STARTED) return

                // A value in seconds; see getActiveDurationMillis.
                val durationMillis = getActiveDurationMillis()
                // Meters to kilometers. A Double, as the 0.0 comparison below shows.
                val distanceKm = GpsTrackingSessionService.stateFlow.value
                    .sessionDistanceInMeters / 1000

                // Null only when the definition says it has no distance. A missing definition
                // gives null, not false, so it still falls through to a unit-converted distance.
                val workoutDistance = when {
                    state.activityDefinition?.hasDistance == false -> null
                    userDetails.distanceUnit == DistanceUnit.KM -> Distance(
                        value = distanceKm.toFloat(),
                        unit = DistanceUnit.KM,
                    )

                    else -> {
                        Distance(
                            value = distanceConverter.kmToMiles(distanceKm.toFloat()),
                            unit = DistanceUnit.MILES,
                        )
                    }
                }

                // Passes active seconds and the definition's MET. The !! makes a loaded definition
                // a precondition for every tick in STARTED.
                val activityCalories = activityCalorieCalculator.computeCalories(
                    weightKg = userDetails.userWeight.value,
                    durationSeconds = durationMillis.toInt(),
                    met = state.activityDefinition!!.met,
                )

                val workoutSpeed = when {
                    state.activityDefinition?.hasDistance == false -> null
                    else -> {
                        val usesMiles = userDetails.distanceUnit == DistanceUnit.MILES
                        val velocityUnit = if (usesMiles) VelocityUnit.MPH else VelocityUnit.KPH
                        val distance = when {
                            usesMiles -> distanceConverter.kmToMiles(distanceKm.toFloat())

                            else -> {
                                distanceKm.toFloat()
                            }
                        }
                        // Seconds over 3600 gives hours. Example: 5 km over 1800 s is 0.5 h, so 10
                        // kph. A zero duration yields 0 rather than a division by zero.
                        val durationHours = durationMillis / 3600F
                        val speed = when {
                            durationMillis > 0 -> (distance / durationHours)
                            else -> {
                                0F
                            }
                        }

                        Velocity(
                            value = speed,
                            unit = velocityUnit,
                        )
                    }
                }

                // Seconds per km or per mile, rounded; zero distance gives 0 to avoid dividing by
                // zero. Example: 1800 s over 5 km is 360 s per km. For miles, 5 km becomes about
                // 3.11 miles, giving about 579 s per mile.
                val pace = when {
                    distanceKm == 0.0 -> 0L
                    userDetails.distanceUnit == DistanceUnit.KM -> {
                        (durationMillis / distanceKm).roundToLong()
                    }

                    else -> {
                        (durationMillis / distanceConverter.kmToMiles(distanceKm.toFloat())).roundToLong()
                    }
                }

                // workoutDurationSeconds receives the seconds value held in durationMillis.
                updateState(
                    state.copy(
                        workoutDurationSeconds = durationMillis,
                        workoutDistance = workoutDistance,
                        workoutCalories = activityCalories,
                        workoutSpeed = workoutSpeed,
                        workoutPaceInSeconds = pace,
                    )
                )
            }

            override fun onFinish() {
                durationTimer?.start()
            }
        }.start()

        // Set after the timer starts. Ticks check this state, so figures update only once it reads
        // STARTED.
        updateState(
            state.copy(workoutState = WorkoutState.STARTED)
        )
    }

    /**
     * Precondition: at least one tracking pause must exist, since last() throws on an empty list.
     * The last pause is closed with the current offset, so time since pausing is left out of the
     * saved duration.
     */
    suspend fun stopWorkout(): TrainingSession {
        val lastPause = state.trackingPauses.last()
        lastPause.pauseEnd = getTimeSinceStartMillis()

        // The value is in seconds, matching TimeUnit.SECONDS. It is computed after the last pause
        // was closed above, so that pause is subtracted.
        val activity = gpsTrackingInteractor.createActivityInstance(
            activityDefinition = state.activityDefinition!!,
            duration = Duration(
                duration = getActiveDurationMillis(),
                unit = TimeUnit.SECONDS,
            ),
        )

        val hrMeasurements = ZallaFenHeartRateSessionService.sessionState.value.recordedHeartRate
        val locationPoints = GpsTrackingSessionService.stateFlow.value.recordedLocations

        // Falls back to false when no definition is loaded, so GPS logging is enabled only for
        // distance activities.
        val isGpsLogEnabled: Boolean = state.activityDefinition?.hasDistance ?: false

        // Only keep measurements recorded before the final pause started
        val measurementsUntilPause = locationPoints.filter {
            // The pause start is an offset, so adding the absolute start turns it into a cutoff.
            // Example: start 1000 s with a pause at 540 keeps points before 1540 s. The !!
            // requires every point to carry a timestamp.
            it.timestampSeconds!! < getStartTimestamp() + lastPause.pauseStart
        }

        val hrMeasurementsUntilPause = hrMeasurements.filter {
            it.timestamp.toSeconds() < getStartTimestamp() + lastPause.pauseStart
        }

        // Saves the full pause list, including the one just closed, while locations and heart rate
        // are already cut at the final pause.
        val session = TrainingSessionInteractor.saveAsTrainingSession(
            userId = userDetails.userId,
            activities = mutableListOf(activity),
            sessionStartTimestamp = GpsTrackingSessionService.stateFlow.value.timestampRecordingStarted!!,
            heartRateMeasurements = hrMeasurementsUntilPause,
            heartRateCardioSessionInteractor = gpsTrackingInteractor.heartRateCardioSessionInteractor,
            gpsCardioSessionInteractor = gpsTrackingInteractor.gpsCardioSessionInteractor,
            locationPoints = measurementsUntilPause,
            trackingPauses = state.trackingPauses,
            isGpsLogEnabled = isGpsLogEnabled,
            isGroupWorkout = false,
        )

        // Cancelled only after the save returns, so if saving throws the timer keeps ticking.
        durationTimer?.cancel()

        return session
    }

    fun onPermissionResult(
        permissionResult: PermissionResult,
        activity: GpsTrackerActivity,
        permissions: Array<String>,
    ) {
        // all is true for an empty array, so the emptiness check stops an empty result, as from an
        // interrupted request, from counting as granted.
        val allGranted = permissionResult.grantResults.all { it == PackageManager.PERMISSION_GRANTED } &&
            permissionResult.grantResults.isNotEmpty()
        // Precise location denied, with approximate location either granted or not requested
        val preciseDenied = permissionResult.grantResults.contentEquals(
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED),
        ) || permissionResult.grantResults.contentEquals(intArrayOf(PackageManager.PERMISSION_DENIED))

        when {
            allGranted -> setLocationPermissionState(LocationPermissionState.GRANTED)
            preciseDenied -> {
                // With no rationale for fine location, the precise denial is treated as permanent;
                // otherwise approximate location is usable for now.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permissions.first(),
                    )
                ) {
                    setLocationPermissionState(LocationPermissionState.PRECISE_PERMANENTLY_DENIED)
                } else {
                    setLocationPermissionState(LocationPermissionState.ONLY_APPROXIMATE_GRANTED)
                }
            }
            // Neither permission offers a rationale and the stored flag shows a request was made
            // before, so the denial is treated as permanent. One more request is made per
            // ViewModel, and its result re-enters this method.
            !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permissions.first(),
            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permissions.last(),
            ) && VelratoAppBase.prefs.getBoolean(PREFS_REQUESTED_LOCATION_PERMISSION, false) -> {
                setLocationPermissionState(LocationPermissionState.PERMANENTLY_DENIED)
                if (!locationPermissionRequested) {
                    requestLocationPermission(activity)
                    locationPermissionRequested = true
                }
            }
            else -> {
                // Covers denials where a rationale can still be shown, empty results, and the case
                // where the stored flag is unset.
                setLocationPermissionState(LocationPermissionState.DENIED)
            }
        }
    }

    /**
     * Only sets isFitzoneStarted.
     */
    fun setLoading(isFitzoneStarted: Boolean) {
        updateState(
            state.copy(isFitzoneStarted = isFitzoneStarted)
        )
    }

    fun dismissBottomSheet() {
        updateState(
            state.copy(bottomSheetType = BottomSheetType.NONE)
        )
    }

    /**
     * Only sets shouldRequestLocationServices.
     */
    fun setSessionLoading(shouldRequestLocationServices: Boolean) {
        updateState(
            state.copy(shouldRequestLocationServices = shouldRequestLocationServices)
        )
    }

    /**
     * Seconds from recording start to now, used as a pause end offset. Like getStartTimestamp, it
     * throws if recording has not started.
     */
    fun getTimeSinceStartMillis(): Long {
        return Timestamp.now().toSeconds() - getStartTimestamp()
    }

    fun showConfirmationView(confirmationViewType: ConfirmationViewType) {
        updateState(
            state.copy(confirmationViewType = confirmationViewType)
        )
    }

    fun showBottomSheet(bottomSheetType: BottomSheetType) {
        updateState(
            state.copy(bottomSheetType = bottomSheetType)
        )
    }

    /**
     * Only sets isLocationEnabled.
     */
    fun setMapVisible(isLocationEnabled: Boolean) {
        updateState(
            state.copy(isLocationEnabled = isLocationEnabled)
        )
    }

    fun setLocationPermissionState(locationPermissionState: LocationPermissionState) {
        updateState(
            state.copy(locationPermissionState = locationPermissionState)
        )
    }

    companion object {
        /**
         * Key of the persisted flag read in onPermissionResult. Changing this string makes earlier
         * requests look as if they never happened.
         */
        const val PREFS_REQUESTED_LOCATION_PERMISSION = "requested_location_permisson"
    }
}

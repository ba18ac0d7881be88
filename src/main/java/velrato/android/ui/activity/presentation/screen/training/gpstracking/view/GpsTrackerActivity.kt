/*
 * Hosts the GPS workout screen: it builds a GpsTrackingViewModel from injected dependencies,
 * renders GpsTrackerScreen in Compose, and starts or stops the GPS and heart rate session
 * services. Session state lives in GpsTrackingSessionService.stateFlow. The activity writes
 * location availability into that flow, and a collector reads recorded points from it to draw the
 * route as a single reused polyline and move the map camera. Injection must run in onCreate before
 * the view model is built, and the collector is attached at most once per activity instance, on
 * the first start request. Calling finish during a workout goes through a confirmation sheet
 * instead of closing at once.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.location.LocationManager
import android.os.Bundle
import android.os.RemoteException
import android.util.Size
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.RuntimeRemoteException
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.common.presentation.widget.bottomsheet.BottomSheetConfirmationFragment
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathValidator
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.gps_tracking.domain.model.state.GpsTrackingSessionState
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.theme.FitnessMaterialTheme
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingInteractor
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingLocationProviderStatusChangedReceiver
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import javax.inject.Inject

class GpsTrackerActivity : BaseActivity() {
    @Inject
    internal lateinit var accentColor: AccentColor

    @Inject
    internal lateinit var primaryColor: PrimaryColor

    @Inject
    internal lateinit var durationFormatter: DurationFormatter

    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var zallaFenHeartRateInteractor: ZallaFenHeartRateInteractor

    @Inject
    internal lateinit var navigatorZallaFen: NavigatorZallaFen

    @Inject
    internal lateinit var permissionRequester: PermissionRequester

    @Inject
    internal lateinit var permissionChecker: PermissionChecker

    @Inject
    internal lateinit var trainingNavigator: ITrainingNavigator

    @Inject
    internal lateinit var calorieCalculator: ActivityCalorieCalculator

    @Inject
    internal lateinit var userDetails: UserDetails

    @Inject
    internal lateinit var clubFeatures: ClubFeatures

    @Inject
    internal lateinit var distanceConverter: DistanceConverter

    @Inject
    internal lateinit var gpsTrackingInteractor: GpsTrackingInteractor

    @Inject
    internal lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    internal lateinit var externalActionHandler: ExternalActionHandler

    lateinit var mapView: GoogleMap
    lateinit var viewModel: GpsTrackingViewModel

    /**
     * Created the first time a route is drawn and then updated in place, so each new state
     * emission moves one line instead of stacking new polylines on the map.
     */
    private var trackPolyline: Polyline? = null
    /**
     * Makes the start callback attach the session-state collector only once per activity instance,
     * even when tracking itself could not be started because permission or location was missing.
     */
    private var locationObserversStarted = false
    private lateinit var receiver: GpsTrackingLocationProviderStatusChangedReceiver

    @Inject
    internal lateinit var activityBrowserItemRepository: ActivityBrowserItemRepository

    @Inject
    internal lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /**
     * A single sheet instance, reused by every finish() attempt and dismissed from its own
     * listener.
     */
    private var bottomSheet = BottomSheetConfirmationFragment()
    /**
     * The service's shared state flow. The collector reads recorded points from it, and
     * checkLocationEnabled writes hasAccessToLocation into it, so the activity and the service see
     * the same value.
     */
    private val sessionStateFlow = GpsTrackingSessionService.stateFlow

    /**
     * Centres the map on one point by animating to the bounds of that single location. It does
     * nothing until the map has been assigned.
     */
    private fun moveCameraTo(point: GpsPoint) {
        if (!::mapView.isInitialized) return

        val builder = LatLngBounds.Builder()
        builder.include(LatLng(point.latitude, point.longitude))
        val latLngBounds = builder.build()

        // The screen-width fallback applies only when the view is not found; a view that is found
        // supplies its measured width unchanged.
        val targetWidth: Int = findViewById<View?>(R.id.gps_tracker_view)?.measuredWidth
            ?: application.resources.displayMetrics.widthPixels
        // The height follows a fixed 1.7 width-to-height ratio, e.g. a width of 1080 px gives
        // (1080 / 1.7).toInt() = 635 px.
        val targetHeight = (targetWidth / 1.7f).toInt()
        val mapViewSize = Size(targetWidth, targetHeight)

        val padding = 30

        val width = mapViewSize.width
        val height = mapViewSize.height
        // padding needs to be in px so we transform it
        val padding2 = (padding * Resources.getSystem().displayMetrics.density).toInt()
        val update = try {
            CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding2)
        } catch (remoteException: RemoteException) {
            // Rethrown as the maps library's unchecked runtime wrapper, so callers of moveCameraTo
            // don't have to handle a checked RemoteException.
            throw RuntimeRemoteException(remoteException)
        }
        // The animation lasts 1000 ms and is given no completion callback.
        mapView.animateCamera(update, 1000, null)
    }

    override fun finish() {
        // Once a workout has left INITIAL, closing the screen first asks for confirmation. Only
        // the positive button actually ends it, through stopTrackingServices.
        if (viewModel.state.workoutState != GpsTrackingState.WorkoutState.INITIAL) {
            val listener = object : BottomSheetConfirmationFragment.Listener {
                override fun onPositiveClick() {
                    stopTrackingServices()
                    bottomSheet.dismiss()
                }

                // Dismissing keeps the workout and the activity running; nothing is stopped.
                override fun onNegativeClick() {
                    bottomSheet.dismiss()
                }
            }
            val finishTraining = resources.getString(R.string.finish_training)
            bottomSheet.setup(
                resources.getString(R.string.discard_recording),
                resources.getString(R.string.stop_open_workout_confirmation_description, finishTraining),
                resources.getString(R.string.discard_recording_positive),
                resources.getString(R.string.continue_training),
                listener
            )
            // The sheet is attached to the window's content view rather than shown through a
            // fragment manager call here.
            UIExtensionsUtils.showInBottomSheet(bottomSheet, window.decorView.findViewById(android.R.id.content))
        } else {
            super.finish()
        }
    }

    /**
     * Stops the heart rate session, ends the club share, stops GPS tracking, and then calls
     * super.finish() directly. Because it skips the overridden finish(), the confirmation prompt
     * does not appear a second time.
     */
    fun stopTrackingServices() {
        ZallaFenHeartRateSessionService.stopSession(this)
        ZallaFenHeartRateSessionService.finishClubShare(this)
        GpsTrackingSessionService.stopTracking(this)
        super.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the activity browser result is handled here; every other request code goes to
            // the base class.
            REQUEST_CODE_ACTIVITY_BROWSER -> {
                if (data != null && resultCode == RESULT_OK) {
                    // The extra must hold an ActivityBrowserResult. If it does not, the cast
                    // throws, and `!!` and first() also throw when no activities were selected.
                    val result = data.getSerializableExtra(
                        EXTRA_RESULT_ACTIVITY_BROWSER_RESULT
                    ) as ActivityBrowserResult

                    lifecycle.coroutineScope.launch {
                        val activityId = result.selectedActivities!!.activityIds.first()
                        // isLoading is set before the definition is loaded, so the screen shows
                        // loading for the whole time loadActivityDefinition runs.
                        viewModel.updateState(viewModel.state.copy(isLoading = true))
                        viewModel.loadActivityDefinition(activityId)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Re-checks location and permissions on every resume, because the user may have changed them
     * in system settings while the screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.CARDIO_TRACKING)
        checkLocationEnabled()
        val permissions = viewModel.locationPermissions
        // Builds a PermissionResult from the current grant status of each permission and hands it
        // to the view model through the same path a permission request callback would use.
        val grantResults = permissions.map {
            ContextCompat.checkSelfPermission(viewModel.permissionChecker.context, it)
        }.toIntArray()
        viewModel.onPermissionResult(
            PermissionResult(permissions, grantResults),
            this,
            viewModel.locationPermissions
        )
    }

    /**
     * Pushes the system location switch into the shared session state. copy keeps every other
     * field of the current value, and the same flag also controls map visibility.
     */
    private fun checkLocationEnabled() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager)
        val state = sessionStateFlow.value
        sessionStateFlow.value = state.copy(hasAccessToLocation = isLocationEnabled)
        viewModel.setMapVisible(isLocationEnabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inject = InjectorActivityUI.getComponent(this)
        // Must run before the default state is built below, because that step reads the injected
        // heart rate interactor and club features.
        inject.inject(this)

        val defaultState = GpsTrackingState.defaultState.copy(
            isHeartRateDeviceBonded = zallaFenHeartRateInteractor.isHeartRateDeviceBonded(),
            isAnyHeartRateDeviceSupported = zallaFenHeartRateInteractor.isAnyHeartRateDeviceSupported(),
            isFitzoneEnabledInClub = clubFeatures.isFitzoneEnabled,
        )

        // The view model is created directly in onCreate, so every new activity instance,
        // including one recreated after rotation, starts with a fresh one built from defaultState.
        viewModel = GpsTrackingViewModel(
            defaultState,
            accentColor,
            primaryColor,
            activityBrowserItemRepository,
            activityDefinitionRepository,
            calorieCalculator,
            userDetails,
            distanceConverter,
            permissionRequester,
            permissionChecker,
            gpsTrackingInteractor,
            analyticsInteractor,
            externalActionHandler
        )
        // The screen starts on the first GPS-trackable activity; the browser can pick another.
        lifecycleScope.launch { viewModel.loadActivityBrowserItem() }

        setContent {
            FitnessMaterialTheme {
                GpsTrackerScreen(
                    viewModel,
                    this,
                    durationFormatter,
                    modifier = Modifier
                        .fillMaxSize(),
                    onStartTracking = {
                        if (viewModel.state.locationPermissionState == GpsTrackingState.LocationPermissionState.GRANTED &&
                            viewModel.state.isLocationEnabled
                            ) {
                            // This intent points back to this activity as a launcher entry in a
                            // new task and is handed to the tracking service. The service is only
                            // started when permission is granted and location is enabled.
                            val intent = Intent(this@GpsTrackerActivity, GpsTrackerActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.action = Intent.ACTION_MAIN
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)

                            GpsTrackingSessionService.startTracking(this@GpsTrackerActivity, intent)
                        }
                        if (!locationObserversStarted) {
                            val collector = FlowCollector<GpsTrackingSessionState> { t ->
                                val lastState = t

                                // Three cases. With no permission or no location access and
                                // nothing recorded, the camera goes to the default point. With
                                // recorded points, the route may be drawn and the camera follows
                                // the last point. Otherwise the camera moves to the last known
                                // location, if there is one.
                                if ((viewModel.state.locationPermissionState != GpsTrackingState.LocationPermissionState.GRANTED
                                    || !sessionStateFlow.value.hasAccessToLocation)
                                    && lastState.recordedLocations.isEmpty()
                                ) {
                                    moveCameraTo(GpsPoint.DEFAULT_POINT)
                                } else if (lastState.recordedLocations.isNotEmpty()) {
                                    val recordedLocations = lastState.recordedLocations

                                    if (viewModel.state.workoutState != GpsTrackingState.WorkoutState.INITIAL) {
                                        val hasOutliers =
                                            GpsPathValidator.hasOutlierPoints(recordedLocations)
                                        // The route is drawn only once the workout has left
                                        // INITIAL, and then only for activities with distance or
                                        // when the path has outlier points.
                                        if (viewModel.state.activityDefinition?.hasDistance == true || hasOutliers) {
                                            val trackPolyline = trackPolyline
                                            if (trackPolyline != null) {
                                                trackPolyline.points = recordedLocations.map {
                                                    LatLng(it.latitude, it.longitude)
                                                }
                                            } else {
                                                val polylineOptions = PolylineOptions()
                                                polylineOptions.addAll(recordedLocations.map {
                                                    LatLng(it.latitude, it.longitude)
                                                })
                                                polylineOptions.jointType(2)
                                                polylineOptions.startCap(RoundCap())
                                                polylineOptions.endCap(RoundCap())
                                                polylineOptions.color(primaryColor.getColor())
                                                val strokeWidth: Int =
                                                    3.toInt()
                                                // The 3-unit width is scaled by screen density, e.g.
                                                // 3 × 2.75 = 8.25 px.
                                                polylineOptions.width(strokeWidth * Resources.getSystem().displayMetrics.density)
                                                this.trackPolyline = mapView.addPolyline(polylineOptions)
                                            }
                                        }
                                    }

                                    moveCameraTo(recordedLocations.last())
                                } else {
                                    val lastKnownLocation = lastState.lastKnownLocation
                                    if (lastKnownLocation != null) {
                                        moveCameraTo(lastKnownLocation)
                                    }
                                }
                            }
                            // Attached through the base class's lifecycle-bound collection helper;
                            // the flag set next keeps it from being attached again.
                            collectLifeCycleFlow(sessionStateFlow, collector)
                            locationObserversStarted = true
                        }
                    },
                    onCenterLocation = {
                        lifecycleScope.launch {
                            // The map loads before anything is recorded; the camera then stays
                            // where the collector above put it.
                            val point = sessionStateFlow.value.recordedLocations.lastOrNull() ?: return@launch
                            // Reads the flow's current value once, so the camera moves to the
                            // latest recorded point at the moment of the tap.
                            moveCameraTo(point)
                        }
                    },
                    imageLoader,
                    navigatorZallaFen,
                    trainingNavigator
                )
            }
        }

        // Registered here and unregistered in onDestroy, so each activity instance owns exactly
        // one registration.
        receiver = GpsTrackingLocationProviderStatusChangedReceiver()

        val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        intentFilter.addAction(Intent.ACTION_PROVIDER_CHANGED)
        // Listens for location provider changes so the screen can react when location is switched
        // on or off; onDestroy unregisters it.
        this.registerReceiver(receiver, intentFilter)
    }

    /**
     * Tracking and heart rate sessions stop whenever the activity is destroyed, not only after the
     * user confirms; a rotation or other recreation keeps them running for the new activity.
     */
    override fun onDestroy() {
        // isChangingConfigurations is true only during recreation, such as rotation, which is the
        // case where the sessions are kept alive.
        if (!isChangingConfigurations) {
            ZallaFenHeartRateSessionService.stopSession(this)
            ZallaFenHeartRateSessionService.finishClubShare(this)
            GpsTrackingSessionService.stopTracking(this)
        }
        // Unregistered on every destroy, including recreation, because the new instance registers
        // its own receiver in onCreate.
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        /**
         * The key under which the activity browser result is read in onActivityResult; whoever
         * returns that result must use the same key.
         */
        const val EXTRA_RESULT_ACTIVITY_BROWSER_RESULT = "extra_activity_browser_result"
        /**
         * Matched in onActivityResult to recognise results coming from the activity browser.
         */
        const val REQUEST_CODE_ACTIVITY_BROWSER = 31
    }
}

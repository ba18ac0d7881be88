/*
 * Builds the open-workout screen from the view model's state. It makes one map view tied to the
 * activity's lifecycle, runs an effect that restarts tracking when location access changes, and
 * wraps everything in a modal bottom sheet whose content follows the state's sheet type. Inside, a
 * column stacks the top bar, the start or running screen chosen by workout state, and the two
 * button rows. The sheet state is passed to the parts that open or close sheets.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.MapView
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel

/**
 * The whole open-workout screen: top bar, the start screen with the map or the running workout's
 * values, the tracking and action buttons, and the bottom sheet picked by the state's sheet type.
 * [onStartTracking] runs whenever the location permission or location setting changes,
 * [onCenterLocation] once the map has loaded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GpsTrackerScreen(
    viewModel: GpsTrackingViewModel,
    activity: GpsTrackerActivity,
    durationFormatter: DurationFormatter,
    modifier: Modifier,
    onStartTracking: () -> Unit,
    onCenterLocation: () -> Unit,
    imageLoader: ImageLoader,
    navigatorZallaFen: NavigatorZallaFen,
    trainingNavigator: ITrainingNavigator,
) {
    val state = viewModel.collectState()
    val context = LocalContext.current
    // remember keeps one map view across recompositions; onCreate is called at once because a map
    // view needs it before any other lifecycle call.
    val mapView = remember { MapView(context).apply { onCreate(null) } }
    // The sheet starts hidden; the same state object goes to the sheets and the tracking buttons,
    // which show and hide it.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // The map view follows the activity's lifecycle while the screen is shown.
    DisposableEffect(mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        // Adding the observer replays the events up to the activity's current state, so a map made
        // while the activity is already resumed still gets onStart and onResume.
        activity.lifecycle.addObserver(observer)
        // The observer is removed when the effect leaves the composition, so later activity events
        // no longer reach this map view.
        onDispose { activity.lifecycle.removeObserver(observer) }
    }

    // Runs on first composition and again whenever either key changes; a run still in progress is
    // cancelled by the next one.
    LaunchedEffect(state.locationPermissionState, state.isLocationEnabled) {
        onStartTracking()
    }

    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {
            when (state.bottomSheetType) {
                // The map sheet is given the screen's single map view, the same one the start
                // screen shows.
                GpsTrackingState.BottomSheetType.MAP ->
                    MapBottomSheetContent(Modifier, onCenterLocation, activity, {}, viewModel, mapView)
                GpsTrackingState.BottomSheetType.FITZONE_EXPLANATION -> FitzoneExplainBottomSheet(bottomSheetState, viewModel)
                GpsTrackingState.BottomSheetType.FITZONE_PERMISSION -> FitzonePermissionBottomSheet(activity, bottomSheetState, viewModel)
                GpsTrackingState.BottomSheetType.CONNECT_DEVICE ->
                    DeviceConnectionBottomSheet(activity, bottomSheetState, viewModel, navigatorZallaFen)
                GpsTrackingState.BottomSheetType.HEART_RATE_ZONES -> HeartRateZoneBottomSheet(viewModel)
                // The sheet layout needs some content even while no sheet is chosen.
                GpsTrackingState.BottomSheetType.NONE -> Box(Modifier.height(1.dp))
            }
        }
    ) {
        // weight(1f) gives the start or running screen all the height left by the top bar and the
        // two button rows.
        Column(modifier = modifier) {
            // The back arrow goes through the activity's finish, which asks before ending a
            // running workout.
            OpenWorkoutTopBar(viewModel) { activity.finish() }
            // Only the INITIAL state shows the start screen with the map; every other workout
            // state shows the running values.
            if (state.workoutState == GpsTrackingState.WorkoutState.INITIAL) {
                OpenWorkoutInitialScreen(
                    Modifier.weight(1f),
                    mapView,
                    activity,
                    {},
                    onCenterLocation,
                    imageLoader,
                    trainingNavigator,
                    viewModel
                )
            } else {
                OpenWorkoutStartedScreen(Modifier.weight(1f), viewModel, durationFormatter)
            }
            TrackingButtonRow(Modifier.fillMaxWidth(), activity, viewModel, bottomSheetState)
            ActionButtonRow(Modifier.fillMaxWidth(), viewModel, trainingNavigator)
        }
    }
}

/*
 * Builds the opening GPS workout screen: an optional activity card above a bordered card that
 * hosts a MapView. It combines a snapshot of the view-model state with the tracking service's
 * shared state flow, so it recomposes when either changes. Two flags from these sources, location
 * access and granted permission, go into the map-ready callback each time the map view updates.
 * The same two flags decide whether a disabled overlay covers the map. The card outline carries a
 * pointer placed at the location button's horizontal position from that state.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.google.android.gms.maps.MapView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R

@Composable
fun OpenWorkoutInitialScreen(
    modifier: Modifier,
    mapView: MapView,
    activity: GpsTrackerActivity,
    onCameraAnimated: () -> Unit,
    onMapLoaded: () -> Unit,
    imageLoader: ImageLoader,
    trainingNavigator: ITrainingNavigator,
    viewModel: GpsTrackingViewModel,
) {
    // Everything below reads this one snapshot of the view-model state. Only sessionActive comes
    // from the service's shared flow, and it is true exactly when that flow reports
    // hasAccessToLocation.
    viewModel.collectState().let { state ->
        val sessionActive = GpsTrackingSessionService.stateFlow.collectAsState().value.hasAccessToLocation
        // Only the GRANTED value counts here; any other permission state keeps the overlay on the
        // map below.
        val permissionStateGranted = state.locationPermissionState == GpsTrackingState.LocationPermissionState.GRANTED
        // The same dimension is used twice: converted to pixels for the card outline, and as its
        // raw dp number for the map callback.
        val pointerSize = dimensionResource(R.dimen.gps_pointer_size)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The card shows the tracked activity once its definition has loaded.
            if (state.activityDefinition != null) Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                ActivityCard(
                    imageLoader = imageLoader,
                    trainingNavigator = trainingNavigator,
                    state = state,
                )
            }

            // Bottom padding is zero, so the card reaches the bottom of the column. Pointer width
            // and corner radius are converted to pixels and truncated by toInt, so a 10.6 px
            // result becomes 10.
            Card(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.keyline1),
                        top = dimensionResource(id = R.dimen.content_spacing),
                        end = dimensionResource(id = R.dimen.keyline1),
                        bottom = 0.dp,
                    )
                    .fillMaxSize(),
                shape = RoundedCardWithPointerShape(
                    pointerX = state.locationButtonHorizontalPosition,
                    pointerWidth = UIExtensionsUtils.dpToPx(pointerSize, activity).toInt(),
                    cornerRadius = UIExtensionsUtils.dpToPx(
                        dimensionResource(id = R.dimen.items_corner_radius),
                        activity,
                    ).toInt(),
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = R.color.day_light_grey),
                ),
                elevation = 0.dp,
            ) {
                // The factory hands back the MapView passed in, so that same instance is
                // displayed. Update can run again on later recompositions, and each run requests
                // the map with a fresh callback carrying the current two flags.
                AndroidView(
                    factory = { mapView },
                    modifier = Modifier
                        .zIndex(1f)
                        .fillMaxSize(),
                    update = {
                        it.getMapAsync(
                            GpsMapPaddedReadyCallback(
                                activity,
                                pointerSize.value,
                                sessionActive,
                                permissionStateGranted,
                                onCameraAnimated,
                                onMapLoaded,
                            ),
                        )
                    },
                )
                // The overlay appears unless both flags hold. For example, if access is reported
                // true but the permission is not yet GRANTED, the overlay still shows.
                if (!(sessionActive && permissionStateGranted)) {
                    DisabledMapOverlay(viewModel = viewModel, isDark = true)
                }
            }
        }
    }
}

/*
 * Builds the map area of the GPS tracking screen in Compose. MapBottomSheetContent reads two
 * flags, location access from the tracking service's shared state flow and permission state from
 * the view model, and passes them with the caller's MapView into GoogleMapBottomSheet. That
 * composable hosts the MapView in a card and requests its map, handing it to GpsMapReadyCallback
 * with the flags and both callbacks. When either flag is false, an overlay is drawn over the map.
 * setupMap configures a GoogleMap from the same flags and a load callback.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.RemoteException
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.firebase.components.e_2
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R

/**
 * Shows the caller's MapView inside a card whose top corners are rounded and whose bottom corners
 * are square.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GoogleMapBottomSheet(
    viewModel: GpsTrackingViewModel,
    modifier: Modifier,
    activity: GpsTrackerActivity,
    onMapLoaded: () -> Unit,
    onCameraAnimated: () -> Unit,
    isLocationGranted: Boolean,
    isEnabled: Boolean,
    mapView: MapView,
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val keyline = dimensionResource(id = R.dimen.keyline1)
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Card(
            modifier = modifier
                .align(Alignment.Center)
                .height((screenHeight / 4 * 3).dp),
            shape =
            RoundedCornerShape(
                dimensionResource(id = R.dimen.keyline1),
                keyline,
                0.dp,
                0.dp,
            ),
            elevation = ModalBottomSheetDefaults.Elevation,
        ) {
            AndroidView(
                factory = { mapView },
                update = { mapView -> mapView.getMapAsync(GpsMapReadyCallback(activity, isEnabled, isLocationGranted, onCameraAnimated, onMapLoaded)) },
            )
            // The overlay is drawn over the map rather than in its place, so the map stays in the
            // layout whichever flag is false.
            if (!isEnabled || !isLocationGranted) {
                DisabledMapOverlay(viewModel, false)
            }
        }
    }
}

@Composable
fun MapBottomSheetContent(
    modifier: Modifier,
    onMapLoaded: () -> Unit,
    activity: GpsTrackerActivity,
    onCameraAnimated: () -> Unit,
    viewModel: GpsTrackingViewModel,
    mapView: MapView,
) {
    val state = viewModel.collectState()
    // Location access comes from the service's shared flow, while permission comes from this
    // screen's view model; both must be true for the map to be fully enabled.
    val isEnabled = GpsTrackingSessionService.stateFlow.collectAsState().value.hasAccessToLocation
    val isLocationGranted = state.locationPermissionState == GpsTrackingState.LocationPermissionState.GRANTED
    LazyColumn {
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This draws a small white bar whose corner radius equals its width, so its ends
                // are fully rounded.
                Box(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(dimensionResource(id = R.dimen.default_row_height)))
                        .align(Alignment.CenterHorizontally)
                        .size(
                            dimensionResource(id = R.dimen.default_row_height),
                            dimensionResource(id = R.dimen.label_spacing),
                        ),
                )
            }
            // The caller's modifier is reused here and again on the box and the card, so anything
            // it carries applies at each level.
            Spacer(modifier = modifier.height(dimensionResource(id = R.dimen.content_spacing)))
            Box(modifier = modifier.fillMaxSize()) {
                GoogleMapBottomSheet(viewModel, modifier, activity, onMapLoaded, onCameraAnimated, isLocationGranted, isEnabled, mapView)
            }
        }
    }
}

// suppress, MissingPermission because it never called if the isLocationGranted is false
@SuppressLint("MissingPermission")
fun setupMap(
    isLocationGranted: Boolean,
    isEnabled: Boolean,
    map: GoogleMap,
    context: Context,
    onMapLoaded: () -> Unit,
) {
    // The camera starts at street level (zoom 16).
    map.moveCamera(CameraUpdateFactory.zoomTo(16.0f))
    // An empty listener takes map taps and does nothing with them.
    map.setOnMapClickListener { }
    // onMapLoaded is called once the map has finished rendering, not when this setup returns.
    map.setOnMapLoadedCallback(OnMapLoadedCallback { onMapLoaded() })
    map.setOnMarkerClickListener(e_2.R1)
    // The layer is only switched on; if either flag is false it is left at its current setting,
    // not turned off.
    if (isEnabled && isLocationGranted) {
        map.isMyLocationEnabled = true
    }
    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
    // The map shows no controls of its own; the screen has its own location button.
    map.uiSettings.apply {
        isZoomControlsEnabled = false
        isCompassEnabled = false
        isMyLocationButtonEnabled = false
        isMapToolbarEnabled = false
        isIndoorLevelPickerEnabled = false
        // With rotate and tilt gestures off, the user cannot rotate or tilt the map; zoom and
        // scroll gestures keep their defaults.
        isRotateGesturesEnabled = false
        isTiltGesturesEnabled = false
    }
}

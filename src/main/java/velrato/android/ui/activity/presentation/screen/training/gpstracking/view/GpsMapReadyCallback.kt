/*
 * This callback follows the same ready-map flow as the padded variant, without any padding: it
 * stores the GoogleMap on GpsTrackerActivity, runs setupMap with the tracking and bottom-sheet
 * flags, then calls onMapLoaded.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class GpsMapReadyCallback(
    private val activity: GpsTrackerActivity,
    private val isTrackingEnabled: Boolean,
    private val isBottomSheetExpanded: Boolean,
    private val onCameraAnimated: () -> Unit,
    private val onMapLoaded: () -> Unit
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) = with(activity) {
        mapView = googleMap

        setupMap(
            isTrackingEnabled,
            isBottomSheetExpanded,
            googleMap,
            applicationContext,
            onCameraAnimated
        )
        // This is called last, after setupMap has configured the map.
        onMapLoaded()
    }
}

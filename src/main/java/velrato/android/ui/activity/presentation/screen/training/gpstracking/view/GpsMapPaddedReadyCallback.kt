/*
 * Once Google Maps hands over a ready GoogleMap, this callback stores it on GpsTrackerActivity and
 * pads the bottom of the map. It then hands configuration to the activity's setupMap and finally
 * signals onMapLoaded.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.RuntimeRemoteException
import velrato.android.common.extensions.UIExtensionsUtils
import android.os.RemoteException

class GpsMapPaddedReadyCallback(
    private val activity: GpsTrackerActivity,
    private val paddingDp: Float,
    private val isTrackingEnabled: Boolean,
    private val isBottomSheetExpanded: Boolean,
    private val onCameraAnimated: () -> Unit,
    private val onMapLoaded: () -> Unit
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) = with(activity) {
        mapView = googleMap
        val paddingPx = UIExtensionsUtils.dpToPx(paddingDp, activity)
        try {
            // Only the bottom edge is padded. A checked RemoteException is rethrown as the
            // unchecked RuntimeRemoteException, so the failure still surfaces.
            googleMap.setPadding(0, 0, 0, paddingPx)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }

        setupMap(
            isTrackingEnabled,
            isBottomSheetExpanded,
            googleMap,
            applicationContext,
            onCameraAnimated
        )
        // This runs only after setupMap returns, so the callback sees a configured map.
        onMapLoaded()
    }
}

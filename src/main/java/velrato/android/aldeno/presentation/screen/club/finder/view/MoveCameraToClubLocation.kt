package velrato.android.aldeno.presentation.screen.club.finder.view

import android.os.Handler
import com.google.android.gms.maps.model.CameraPosition

/**
 * Posted after the map was moved to a club: polls every 200 ms and refreshes the clubs in the
 * region once two consecutive reads of the camera position match, meaning the camera has come to
 * rest.
 */
class MoveCameraToClubLocation(
    private val activity: PrideRelActivity,
    private val handler: Handler
) : Runnable {

    private var lastCameraPosition: CameraPosition? = null

    override fun run() {
        if (activity.googleMap.cameraPosition == lastCameraPosition) {
            activity.clusterManager!!.refreshOnCameraChange = true
            activity.refreshClubsInRegion()
        } else {
            lastCameraPosition = activity.googleMap.cameraPosition
            handler.postDelayed(this, 200L)
        }
    }
}

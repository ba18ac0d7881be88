/*
 * Each run compares the map's current camera with the one read on the previous run and re-posts
 * itself on the handler until the two match, so a single post after a camera move starts is
 * enough; the club refresh happens only once the camera is at rest.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.os.Handler
import com.google.android.gms.maps.model.CameraPosition

/**
 * Waits until the map camera has come to rest after a move to a club, then refreshes the clubs in
 * the visible region. Polls every 200 ms; two equal reads in a row mean the camera stopped.
 */
class MoveCameraToClubLocation(
    private val activity: PrideRelActivity,
    private val handler: Handler
) : Runnable {

    /**
     * This is null before the first run, so the first read never matches and there is always at
     * least one 200 ms wait.
     */
    private var lastCameraPosition: CameraPosition? = null

    override fun run() {
        if (activity.googleMap.cameraPosition == lastCameraPosition) {
            // Region refreshes on camera change start only now, so the move itself queries nothing.
            activity.clusterManager!!.refreshOnCameraChange = true
            activity.refreshClubsInRegion()
        } else {
            lastCameraPosition = activity.googleMap.cameraPosition
            handler.postDelayed(this, 200L)
        }
    }
}

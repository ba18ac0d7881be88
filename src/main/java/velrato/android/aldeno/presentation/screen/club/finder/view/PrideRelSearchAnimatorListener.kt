/*
 * After a search slide ends, pauses region refreshes, animates the camera to the searched point at
 * zoom 11, then polls every 200 ms from a first 500 ms wait until the camera stays still.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.animation.Animator
import android.os.Handler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import velrato.android.aldeno.presentation.animation.SimpleAnimatorListener

class PrideRelSearchAnimatorListener(
    private val activity: PrideRelActivity,
    private val lng: LatLng
) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        activity.clusterManager!!.refreshOnCameraChange = false
        val googleMapCameraPosition = CameraPosition.builder().target(lng).zoom(11f).build()
        activity.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(googleMapCameraPosition))

        val handler = Handler()
        // Wait until the camera has stopped moving before refreshing.
        handler.postDelayed(object : Runnable {
            private var lastCameraPosition: CameraPosition? = null

            // The first poll cannot match the null start, so at least two polls are needed; only
            // then are clubs reloaded and refreshes on camera change switched back on.
            override fun run() {
                if (activity.googleMap.cameraPosition == lastCameraPosition) {
                    activity.refreshClubsInRegion()
                    activity.clusterManager!!.refreshOnCameraChange = true
                } else {
                    lastCameraPosition = activity.googleMap.cameraPosition
                    handler.postDelayed(this, 200)
                }
            }
        }, 500)
    }
}

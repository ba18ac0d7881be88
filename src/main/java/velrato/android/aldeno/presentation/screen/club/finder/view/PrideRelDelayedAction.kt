/*
 * Runs one deferred activity action picked by mode: 0 connects googleApiClient, 2 refreshes clubs
 * in the region, and any other value sets the cluster manager's isCameraIdleRefreshPending flag.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

class PrideRelDelayedAction(val activity: PrideRelActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            MODE_MOVE_CAMERA_TO_USER_LOCATION -> activity.googleApiClient!!.connect()
            MODE_REFRESH_CLUBS -> activity.refreshClubsInRegion()
            else -> activity.clusterManager!!.isCameraIdleRefreshPending = true
        }
    }

    private companion object {
        private val MODE_MOVE_CAMERA_TO_USER_LOCATION = 0
        private val MODE_REFRESH_CLUBS = 2
    }
}

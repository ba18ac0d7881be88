package velrato.android.features.vod.presentation.screen.detail.view

import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.view.OrientationEventListener

/**
 * Releases the forced portrait lock set when leaving full screen.
 */
internal class OrientationListener(private val activity: VideoWorkoutDetailActivity) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
    override fun onOrientationChanged(orientation: Int) {
        // Once the device is held close to upright, orientation follows the sensor again.
        if (orientation !in (20..320)) {
            activity.fullScreenEnabled = true
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}

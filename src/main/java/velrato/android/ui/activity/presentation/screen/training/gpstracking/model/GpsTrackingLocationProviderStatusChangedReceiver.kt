package velrato.android.ui.activity.presentation.screen.training.gpstracking.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import velrato.android.gps_tracking.domain.model.state.GpsTrackingSessionState
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This broadcast receiver listens for when the location providers status have changed.
 * This can change when the user turns on or off the GPS provider, or when the user turns on or off "location services" in the Android
 * system settings.
 */
internal class GpsTrackingLocationProviderStatusChangedReceiver : BroadcastReceiver() {
    /**
     * This shares the service's state flow, so a change made here is seen by everything that
     * observes the tracking session.
     */
    private val sessionStateFlow: MutableStateFlow<GpsTrackingSessionState> = GpsTrackingSessionService.stateFlow
    private var gpsEnabled: Boolean = false

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // A broadcast without an action is ignored.
        intent.action?.let { action ->
            if (Regex("android.location.PROVIDERS_CHANGED").matches(action)) {
                val locationManager = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                // Only the GPS provider counts; a network-only location source still reports no
                // access.
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                // The state is copied so every other field of the session stays as it was and only
                // location access changes.
                sessionStateFlow.value = sessionStateFlow.value.copy(hasAccessToLocation = gpsEnabled)
            }
        }
    }
}

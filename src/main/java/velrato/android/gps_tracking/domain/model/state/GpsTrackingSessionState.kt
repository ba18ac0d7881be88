package velrato.android.gps_tracking.domain.model.state

import velrato.android.common.data.unit.Timestamp
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint

/**
 * Immutable session snapshot. Updates are made by copying with changed fields, and the defaults
 * describe a session that has not started recording.
 */
data class GpsTrackingSessionState(
    val recordedLocations: List<GpsPoint> = emptyList(),
    val timestampRecordingStarted: Timestamp? = null,
    val lastKnownLocation: GpsPoint? = null,
    val isRecording: Boolean = false,
    val hasAccessToLocation: Boolean = true,

    /**
     * The distance covered during the current gps-session, in meters.
     */
    val sessionDistanceInMeters: Double = 0.0, // This variable contains the live distance of the current session, in meters.

    val isDistancePaused: Boolean = false, // Has distance recording been paused?
    val isFirstEntryAfterPause: Boolean = false // Is this point the first entry after a pause?
)

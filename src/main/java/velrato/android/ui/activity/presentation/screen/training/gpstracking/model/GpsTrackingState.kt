/*
 * Immutable snapshot of everything the GPS tracking screen shows, with enums for its mutually
 * exclusive modes. defaultState is the starting point: loading, workout not started, no bottom
 * sheet or confirmation, location permission denied and all workout metrics zero. As a data class,
 * each change is made with copy, and equality is structural, so two snapshots with the same values
 * compare equal.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.model

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit

@StabilityInferred(parameters = 0)
data class GpsTrackingState(
    val activityDefinition: ActivityDefinition?,
    val isLoading: Boolean,
    val workoutState: WorkoutState,
    val bottomSheetType: BottomSheetType,
    val isHeartRateDeviceBonded: Boolean,
    val isAnyHeartRateDeviceSupported: Boolean,
    val locationPermissionState: LocationPermissionState,
    val isLocationEnabled: Boolean,
    val hasFitzonePermission: Boolean,
    val isFitzoneStarted: Boolean,
    val confirmationViewType: ConfirmationViewType,
    val shouldRequestLocationServices: Boolean,
    val workoutDurationSeconds: Long,
    val workoutDistance: Distance?,
    val workoutCalories: Int,
    val workoutSpeed: Velocity?,
    val workoutPaceInSeconds: Long?,
    val isFitzoneEnabledInClub: Boolean,
    val locationButtonHorizontalPosition: Float,
    val trackingPauses: List<TrainingSessionPauseTimeFrame>,
    val attemptedToConnectHeartRate: Boolean,
) {
    companion object {
        /**
         * A single shared instance. activityDefinition starts null while isLoading is true, but
         * distance, speed and pace start as zero values rather than null. The km and kph units fix
         * the units of those starting values.
         */
        val defaultState =
            GpsTrackingState(
                activityDefinition = null,
                isLoading = true,
                workoutState = WorkoutState.INITIAL,
                bottomSheetType = BottomSheetType.NONE,
                isHeartRateDeviceBonded = false,
                isAnyHeartRateDeviceSupported = false,
                locationPermissionState = LocationPermissionState.DENIED,
                isLocationEnabled = false,
                hasFitzonePermission = false,
                isFitzoneStarted = false,
                confirmationViewType = ConfirmationViewType.NONE,
                shouldRequestLocationServices = false,
                workoutDurationSeconds = 0L,
                workoutDistance = Distance(0F, DistanceUnit.KM),
                workoutCalories = 0,
                workoutSpeed = Velocity(0F, VelocityUnit.KPH),
                workoutPaceInSeconds = 0L,
                isFitzoneEnabledInClub = false,
                locationButtonHorizontalPosition = 0f,
                trackingPauses = mutableListOf(),
                attemptedToConnectHeartRate = false,
            )
    }

    /**
     * INITIAL is the state before the first start. STARTED and PAUSED alternate once tracking has
     * begun.
     */
    enum class WorkoutState {
        INITIAL, // Not started
        STARTED,
        PAUSED,
    }

    /**
     * Only one bottom sheet can be selected at a time, and NONE means no sheet is shown.
     */
    enum class BottomSheetType {
        NONE,
        MAP,
        FITZONE_EXPLANATION,
        FITZONE_PERMISSION,
        CONNECT_DEVICE,
        HEART_RATE_ZONES,
    }

    /**
     * Separates a full grant from an approximate-only grant. It also separates a permanent denial
     * of precise location from a permanent denial of all location; the default is DENIED.
     */
    enum class LocationPermissionState {
        GRANTED,
        DENIED,
        ONLY_APPROXIMATE_GRANTED,
        PRECISE_PERMANENTLY_DENIED,
        PERMANENTLY_DENIED,
    }

    /**
     * At most one confirmation view is active, and NONE hides it.
     */
    enum class ConfirmationViewType {
        NONE,
        FITZONE_CONNECTED_NOT_STARTED,
        FITZONE_STARTED,
        FITZONE_ENDED,
        BLUETOOTH_UNABLE_TO_CONNECT,
    }
}

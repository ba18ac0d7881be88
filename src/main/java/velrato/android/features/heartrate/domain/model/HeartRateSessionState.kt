package velrato.android.features.heartrate.domain.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.devices.ExternalConnection

/**
 * Immutable snapshot of a heart rate session combining the Bluetooth device link, the websocket
 * link and the recorded samples.
 */
data class HeartRateSessionState(
    val bluetoothSessionState: BluetoothSessionState = BluetoothSessionState.INITIAL,

    val websocketSessionState: WebsocketConnectionState = WebsocketConnectionState.INITIAL,

    val device: ExternalConnection? = null,

    val hrValue: Int = 0,

    val recordedHeartRate: List<HeartRate> = emptyList(),

    val timestampRecordingStarted: Timestamp? = null
) {
    enum class BluetoothSessionState {
        // Initial state
        INITIAL,

        // Bluetooth could not be enabled
        ENABLING_BLUETOOTH_FAILED,
        // Bluetooth permissions is unavailable
        NO_BLUETOOTH_PERMISSION,

        // Device has not been found
        DEVICE_NOT_FOUND,

        CONNECTING,

        ACTIVATING,

        ACTIVE_PENDING_RECORD,

        // Actively recording a heart rate
        ACTIVE_RECORDING,

        // Lost connectivity to the device
        RECONNECTING
    }

    enum class WebsocketConnectionState {
        // Initial state
        INITIAL,
        CONNECTING,
        ACTIVE,
        DISCONNECTED,
        FAILED
    }

    /**
     * Stays true once any sample is recorded, even after the Bluetooth state leaves
     * ACTIVE_RECORDING, e.g. while RECONNECTING.
     */
    val isRecording: Boolean
        get() = recordedHeartRate.isNotEmpty() || bluetoothSessionState == BluetoothSessionState.ACTIVE_RECORDING
}

package velrato.android.features.zallafen.domain.heartrate

import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoHeartRateController
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.StartStopHeartRateMeasuring
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import javax.inject.Inject

class ZallaFenHeartRateInteractor @Inject constructor() {

    @Inject
    lateinit var zallaFenGo: ZallaFenGo

    @Inject
    lateinit var zallaFenPulse: ZallaFenPulse

    @Inject
    lateinit var zallaFenPulseHeartRateController: ZallaFenPulseHeartRateController

    @Inject
    lateinit var zallaFenGoHeartRateController: ZallaFenGoHeartRateController

    /**
     * Both conditions must hold: at least one device reports itself available and at least one of
     * the two has a stored non-empty MAC address, though not necessarily the same device.
     */
    fun isReadyToMeasure(): Boolean {
        return isAnyDeviceAvailable() && (zallaFenGo.hasMacAddress() || zallaFenPulse.hasMacAddress())
    }

    /**
     * True as soon as either device reports available; Pulse is not checked if Go already is.
     */
    fun isAnyDeviceAvailable(): Boolean {
        return zallaFenGo.isAvailable() || zallaFenPulse.isAvailable()
    }

    // Other names callers use for the two checks above.
    fun isHeartRateDeviceBonded(): Boolean = isReadyToMeasure()

    fun isBonded(): Boolean = isReadyToMeasure()

    fun hasConnectedDevice(): Boolean = isReadyToMeasure()

    fun isAnyHeartRateDeviceSupported(): Boolean = isAnyDeviceAvailable()

    fun isAvailable(): Boolean = isAnyDeviceAvailable()

    fun isEnabled(): Boolean = isAnyDeviceAvailable()

    /**
     * Connects to the paired Pulse strap; the strap is measuring as soon as its heart rate
     * notifications are on.
     */
    suspend fun startMeasuringPulse(listener: Listener) {
        zallaFenPulseHeartRateController.listener = PulseMeasuringListener(listener)
        listener.onConnecting(zallaFenPulse)
        zallaFenPulseHeartRateController.start()
    }

    /**
     * Connects to the paired Go and switches on its real-time heart rate mode.
     */
    suspend fun startMeasuringGo(listener: Listener) {
        zallaFenGoHeartRateController.listener = GoMeasuringListener(listener)
        listener.onConnecting(zallaFenGo)
        zallaFenGoHeartRateController.start()
    }

    /**
     * Stops whichever device is measuring: the Pulse link is closed, the Go first gets the stop
     * command and disconnects when it confirms; that confirmation is awaited for at most five
     * seconds.
     */
    suspend fun stopMeasuringHeartRateBondedDevice() {
        if (zallaFenPulse.isSupported()) {
            zallaFenPulseHeartRateController.stop()
        }
        if (zallaFenGo.isSupported()) {
            val controller = zallaFenGoHeartRateController
            controller.stopReconnecting()
            controller.reconnectRequested = false
            withTimeoutOrNull(5000) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    controller.disconnectListener = DisconnectResumeListener(continuation)
                    controller.stopMeasuringPending = true
                    controller.bluetoothDeviceInteractor.writePacket(StartStopHeartRateMeasuring(false).packet)
                }
            }
        }
    }

    interface Listener {
        fun onDeviceNotFound()
        fun onConnecting(device: ZallaFenDevice)
        fun onActivating()
        fun onHeartRateReceived(heartRate: Int)
        fun onEnablingBluetoothFailed()
        fun onNoBluetoothPermission()
        fun onReconnecting()
    }
}

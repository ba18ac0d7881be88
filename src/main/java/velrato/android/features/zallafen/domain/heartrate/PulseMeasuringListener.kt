package velrato.android.features.zallafen.domain.heartrate

import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController
import velrato.android.logging.Logger

/**
 * Adapts Pulse controller callbacks to the interactor listener. The strap measures as soon as it
 * is connected, so a connect counts as activation, and status changes are delivered as heart
 * rates.
 */
class PulseMeasuringListener(private val listener: ZallaFenHeartRateInteractor.Listener) : ZallaFenPulseHeartRateController.Listener {
    override fun onConnectFailed() {
        listener.onDeviceNotFound()
    }

    /**
     * The status value is forwarded as the heart rate without any range check.
     */
    override fun onStatusChanged(status: Int) {
        Logger.logWithLoggerTag("BPM (PULSE) : " + status + " : " + System.currentTimeMillis())
        listener.onHeartRateReceived(status)
    }

    override fun onConnected() {
        listener.onActivating()
    }

    override fun onDisconnected() {
        listener.onReconnecting()
    }

    override fun onStopped() {
    }

    override fun onReconnecting() {
        listener.onReconnecting()
    }

    override fun onPermissionDenied() {
        listener.onNoBluetoothPermission()
    }
}

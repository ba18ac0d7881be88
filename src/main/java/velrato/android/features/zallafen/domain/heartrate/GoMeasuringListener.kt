package velrato.android.features.zallafen.domain.heartrate

import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoHeartRateController
import velrato.android.logging.Logger

/**
 * Adapts Go controller callbacks to the interactor listener. The mapping is not one-to-one: a
 * measuring request is forwarded as activating, a failed connect as device not found, and both
 * measuring stopped and reconnecting as reconnecting.
 */
class GoMeasuringListener(private val listener: ZallaFenHeartRateInteractor.Listener) : ZallaFenGoHeartRateController.Listener {
    /**
     * Connection alone produces no callback on the interactor listener.
     */
    override fun onConnected() {
    }

    override fun onMeasuringActivated() {
    }

    override fun onMeasuringRequested() {
        listener.onActivating()
    }

    override fun onConnectFailed() {
        listener.onDeviceNotFound()
    }

    override fun onMeasuringStopped() {
        listener.onReconnecting()
    }

    override fun onReconnecting() {
        listener.onReconnecting()
    }

    /**
     * Each reading is logged with the current epoch milliseconds before being forwarded unchanged.
     */
    override fun onHeartRateReceived(heartRate: Int) {
        Logger.logWithLoggerTag("BPM (GO) : " + heartRate + " : " + System.currentTimeMillis())
        listener.onHeartRateReceived(heartRate)
    }

    override fun onPermissionDenied() {
        listener.onNoBluetoothPermission()
    }
}

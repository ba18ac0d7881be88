package velrato.android.features.zallafen.domain.heartrate

import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoHeartRateController
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController

import javax.inject.Inject

class ZallaFenHeartRateInteractor @Inject constructor() {

    @Inject
    lateinit var zallaFenGo: ZallaFenGo

    @Inject
    lateinit var zallaFenPulse: ZallaFenPulse

    @Inject
    lateinit var pulseHeartRateController: ZallaFenPulseHeartRateController

    @Inject
    lateinit var goHeartRateController: ZallaFenGoHeartRateController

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

    interface Listener {
        fun onStopped()
        fun onDisconnected()
        fun onReconnecting()
        fun onHeartRateReceived(heartRate: Int)
        fun onConnectFailed()
        fun onPermissionDenied()
    }
}

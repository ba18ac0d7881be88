package velrato.android.features.zallafen.domain.model.onyx

import com.qn.device.listener.QNBleDeviceDiscoveryListener
import com.qn.device.out.QNBleDevice
import com.qn.device.out.QNUser

/**
 * Listen for the scale being discovered.
 * Connects to the scale when the device was discovered.
 */
internal class MeasureWeightDiscoveryListener(private val controller: ZallaFenOnyxSeController,
                                              private val user: QNUser?) : QNBleDeviceDiscoveryListener {

    /**
     * A null device throws here instead of being skipped.
     */
    override fun onDeviceDiscover(qnDevice: QNBleDevice?) {
        // Only handle the scale in question.
        if (controller.zallaFenOnyxSe.macAddress != qnDevice!!.mac) {
            return
        }

        // Connects with the given user, which may be null.
        controller.scaleApi.connectDevice(qnDevice, user) { _, _ -> }
    }

    override fun onBroadcastDeviceDiscover() {

    }

    override fun onStopScan() {

    }

    override fun onStartScan() {

    }

    override fun onKitchenDeviceDiscover() {

    }

    override fun onScanFail(p0: Int) {

    }
}

package velrato.android.features.zallafen.domain.model.onyx

import com.qn.device.listener.QNBleDeviceDiscoveryListener
import com.qn.device.out.QNBleDevice
import velrato.android.logging.Logger

internal class FindDevicesListener(private val listener: ZallaFenOnyxSeController.Listener) : QNBleDeviceDiscoveryListener {
    override fun a() {

    }

    override fun b() {

    }

    override fun c() {

    }

    override fun d(device: QNBleDevice?) {
        // The device is assumed non-null, and its x value is what this feature treats as the MAC
        // address.
        val deviceMacAddress = device!!.x
        listener.deviceDiscovered(deviceMacAddress)
        // Only the hash code is logged, so the MAC address stays out of the log.
        Logger.recordMessage("deviceDiscovered: " + device.hashCode())
    }

    override fun e() {

    }

    override fun f(error: Int) {
        Logger.recordMessage("onScanFail: $error")
    }
}

/*
 * Forwards each device a scan finds to the controller's listener as its MAC address, and logs scan
 * failures. All other scan events are ignored.
 */
package velrato.android.features.zallafen.domain.model.onyx

import com.qn.device.listener.QNBleDeviceDiscoveryListener
import com.qn.device.out.QNBleDevice
import velrato.android.logging.Logger

internal class FindDevicesListener(private val listener: ZallaFenOnyxSeController.Listener) : QNBleDeviceDiscoveryListener {
    override fun onBroadcastDeviceDiscover() {

    }

    override fun onStopScan() {

    }

    override fun onStartScan() {

    }

    override fun onDeviceDiscover(device: QNBleDevice?) {
        // The device is assumed non-null, and its MAC address identifies it.
        val deviceMacAddress = device!!.mac
        listener.onDeviceFound(deviceMacAddress)
        // Logs the device object's hash code, not its MAC address.
        Logger.recordMessage("deviceDiscovered: " + device.hashCode())
    }

    override fun onKitchenDeviceDiscover() {

    }

    override fun onScanFail(error: Int) {
        Logger.recordMessage("onScanFail: $error")
    }
}

/*
 * Adapts Android's scan callback to one lambda: single and batched results take the same path, and
 * results without a device or without an advertised name are dropped.
 */
package velrato.android.libraries.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

/**
 * A BLE scan callback handing each found device that advertises a name to [onDeviceFound]
 * (callers pick devices by name).
 */
@SuppressLint("MissingPermission")
class BleDeviceScanCallback(private val onDeviceFound: (BluetoothDevice) -> Unit) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val device = result.device ?: return
        if (device.name != null) onDeviceFound(device)
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        // Batch results go through onScanResult one by one; the callback type passed in is not
        // used there.
        results.forEach { onScanResult(0, it) }
    }
}

/*
 * Holds a scanned device's name and address, plus its optional BluetoothDevice.
 */
package velrato.android.aldeno.presentation.widget.dialog.bleScanner

import android.bluetooth.BluetoothDevice

data class DeviceItem(
    val name: String,
    val address: String,
    val device: BluetoothDevice?
)

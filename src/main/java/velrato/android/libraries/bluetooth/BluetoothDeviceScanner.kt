/*
 * Starts and stops BLE scans on the default adapter's scanner and reports whether location
 * services are on; when there is no Bluetooth service, adapter or scanner, the scan calls do
 * nothing.
 */
package velrato.android.libraries.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/**
 * Scans for BLE devices (from Android M on, scans only find devices while location is on).
 */
@SuppressLint("MissingPermission")
class BluetoothDeviceScanner(private val context: Context) {

    private val scanner
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.bluetoothLeScanner

    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Property form of isLocationEnabled(); the distinct JVM name keeps its getter from clashing
     * with the function's JVM signature.
     */
    @get:JvmName("isLocationEnabledValue")
    val isLocationEnabled: Boolean
        get() = isLocationEnabled()

    fun startScan(callback: BleDeviceScanCallback) {
        scanner?.startScan(callback)
    }

    fun stopScan(callback: BleDeviceScanCallback) {
        scanner?.stopScan(callback)
    }
}

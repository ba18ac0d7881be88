/*
 * A cancellable dialog that scans for BLE devices while it is attached to a window and lists the
 * ones found. On attach it builds the scan callback; on Android M and later it shows a location
 * request instead of scanning if location is off. Otherwise a coroutine on the main thread enables
 * Bluetooth, starts the scan, shows the progress bar and schedules a stop after 20 seconds. Each
 * new device that passes the name filter and the address check is added to the shared list, and
 * the list view is rebuilt. Detaching stops the scan and cancels the coroutine job.
 */
package velrato.android.aldeno.presentation.widget.dialog.bleScanner

import android.content.Context
import android.os.Build
import android.os.Handler
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.dialog.base.CancelDialog
import velrato.android.common.presentation.widget.dialog.location.RequestLocationEnabledDialog
import velrato.android.libraries.bluetooth.BleDeviceScanCallback
import velrato.android.libraries.bluetooth.BluetoothDeviceScanner
import velrato.android.libraries.bluetooth.BluetoothEnabler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BLEDeviceScannerDialog(
        context: Context,
        val nameFilter: String,
        val listener: BLEDeviceScannerResultsAdapter.Listener)
    : CancelDialog(context), CoroutineScope {
    companion object {
        const val DEFAULT_ERROR_CODE: Int = 0
    }

    override fun getContentLayoutId(): Int = R.layout.dialog_devices_scanner
    /**
     * Assigned in onAttachedToWindow; stopScanning reads it, so stopScanning may only run after
     * attach.
     */
    private lateinit var scanCallback : BleDeviceScanCallback
    /**
     * True only between a successful startScan and the next stopScanning.
     */
    private var scanning: Boolean = false
    var job = Job()
    /**
     * Coroutines run on the main thread, so the launch block can touch views directly; cancelling
     * job ends them.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job
    val bluetoothEnabler: BluetoothEnabler by lazy { BluetoothEnabler(context) }
    private val bluetoothDeviceScanner: BluetoothDeviceScanner by lazy { BluetoothDeviceScanner(context) }

    init {
        setTitle(R.string.device_scanning_title)
    }

    /**
     * The one list the callback appends to; every adapter built in updateDeviceList wraps this
     * same list.
     */
    private val devices = ArrayList<DeviceItem>()

    override fun initContent() {
        // Injection needs the window's decor view, which exists once content is built.
        Injector.component(window!!.decorView).inject(this)
    }

    override fun dismiss() {
        if (scanning) {
            stopScanning()
        }

        // A second stop is posted 3 seconds later whether or not a scan was running.
        Handler().postDelayed({ stopScanning() }, 3000)

        super.dismiss()
    }

    override fun applyButtonColor() {
        super.applyButtonColor()

        val indeterminateDrawable = findViewById<ProgressBar>(R.id.progress).indeterminateDrawable
        UIExtensionsUtils.applyTint(indeterminateDrawable, accentColor.color)
    }

    fun stopScanning() {
        scanning = false
        bluetoothDeviceScanner.stopScan(scanCallback)
    }

    /**
     * Builds a fresh adapter over the current devices list on each call, instead of notifying an
     * existing one.
     */
    fun updateDeviceList() {
        val adapter = BLEDeviceScannerResultsAdapter(
            context,
            devices,
            listener
        )
        findViewById<ListView>(R.id.device_scanner_list).adapter = adapter
    }

    override fun onAttachedToWindow() {
        updateDeviceList()

        // An empty nameFilter accepts every result. Otherwise the filter is a regex that only has
        // to match part of the name, so a filter of "HR" accepts a device named "Chest-HR2".
        scanCallback = BleDeviceScanCallback { bleScanResult ->
            if (nameFilter.isNotEmpty() &&
                !nameFilter.toRegex().containsMatchIn(bleScanResult.name)) {
                return@BleDeviceScanCallback
            }

            // First check if we already found and stored this device
            for (storedDevice in devices) {
                // Devices are matched by address, so the first result seen for an address keeps
                // its name and later results for that address are dropped.
                if (storedDevice.address == bleScanResult.address) {
                    return@BleDeviceScanCallback
                }
            }
            devices.add(
                DeviceItem(
                    bleScanResult.name,
                    bleScanResult.address,
                    bleScanResult)
            )
            updateDeviceList()
        }

        // With location off, no scan starts during this attach; only the request dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !bluetoothDeviceScanner.isLocationEnabled) {
            val requestLocationEnabledDialog = RequestLocationEnabledDialog(context)
            requestLocationEnabledDialog.show()
        } else {
            launch {
                // If Bluetooth cannot be enabled, no scan starts and the info text shows an error
                // in the error colour.
                if (bluetoothEnabler.enableBluetooth()) {
                    scanning = true
                    bluetoothDeviceScanner.startScan(scanCallback)

                    val progress = findViewById<ProgressBar>(R.id.progress)
                    UIExtensionsUtils.setVisible(progress)
                    // Caps the scan at 20 seconds even if the dialog stays open.
                    Handler().postDelayed({ stopScanning() }, 20000)
                } else {
                    findViewById<TextView>(R.id.info_text).setText(R.string.bluetooth_connect_error)
                    findViewById<TextView>(R.id.info_text).setTextColor(context.resources.getColor(R.color.error))
                }
            }
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the scan before cancelling the job, which also cancels a launch still waiting on
        // enableBluetooth.
        stopScanning()
        job.cancel()
    }
}

/*
 * Shows a dialog that scans for Onyx SE devices through the injected ZallaFenOnyxSeController and
 * lists each MAC address it reports. When the window attaches, it either asks for location to be
 * enabled (Android M and up) or, in its main-thread coroutine scope, enables Bluetooth and starts
 * discovery. It also schedules an OnyxSeDeviceScannerDialogTask to stop discovery after 20
 * seconds. Found devices build up in deviceItems, and the list adapter is rebuilt after each
 * addition. Dismissing stops any running scan and posts a second task that disables Bluetooth 3
 * seconds later. Detaching stops discovery and cancels the coroutine job.
 */
package velrato.android.aldeno.presentation.widget.dialog.bleScanner

import android.content.Context
import android.os.Build
import android.os.Handler
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.dialog.base.CancelDialog
import velrato.android.common.presentation.widget.dialog.location.RequestLocationEnabledDialog
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxSeController
import velrato.android.libraries.bluetooth.BluetoothDeviceScanner
import velrato.android.libraries.bluetooth.BluetoothEnabler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialogTask.Companion.ACTION_DISABLE_BLUETOOTH
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialogTask.Companion.ACTION_STOP_SCANNING
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class OnyxSeDeviceScannerDialog @Inject constructor(
    context: Context,
    private val resultsListener: BLEDeviceScannerResultsAdapter.Listener
) : CancelDialog(context), CoroutineScope {

    /**
     * Assigned only by the Injector call in initContent, so discovery and stopScanning depend on
     * that call having run first.
     */
    @Inject lateinit var zallaFenOnyxSeController: ZallaFenOnyxSeController

    /**
     * True from a successful enableBluetooth until stopScanning; dismiss reads it to decide
     * whether discovery must be stopped.
     */
    private var isScanning = false

    /**
     * Public because OnyxSeDeviceScannerDialogTask calls disableBluetooth on it; created on first
     * access.
     */
    val bluetoothEnabler: BluetoothEnabler by lazy {
        BluetoothEnabler(context)
    }
    /**
     * Used here only for the location-enabled check.
     */
    private val bluetoothDeviceScanner: BluetoothDeviceScanner by lazy {
        BluetoothDeviceScanner(context)
    }

    /**
     * Duplicates are filtered with contains, so what counts as the same device depends on
     * DeviceItem's equals.
     */
    private val deviceItems = ArrayList<DeviceItem>()
    private val job = Job()
    /**
     * Main dispatcher keeps the view updates in the launched block on the UI thread; job lets
     * onDetachedFromWindow cancel that block.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    init {
        setTitle(R.string.device_scanning_title)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_devices_scanner
    }

    override fun initContent() {
        // Throws if the dialog has no window yet.
        Injector.obtain(window!!.decorView).inject(this)
    }

    override fun dismiss() {
        if (isScanning) {
            stopScanning()
        }

        // Handler() binds to the current thread's Looper; the posted task keeps a reference to
        // this dialog after super.dismiss.
        val handler = Handler()
        handler.postDelayed(
            OnyxSeDeviceScannerDialogTask(ACTION_DISABLE_BLUETOOTH, this),
            BLUETOOTH_DISABLE_DELAY
        )

        super.dismiss()
    }

    override fun applyButtonColor() {
        super.applyButtonColor()
        val progressBar = findViewById<ProgressBar>(R.id.progress)
        val progressBarDrawable = progressBar.indeterminateDrawable
        progressBarDrawable.applyTint(accentColor.color)
    }

    /**
     * Tell the controller to stop scanning for devices.
     */
    fun stopScanning() {
        isScanning = false
        zallaFenOnyxSeController.stopDeviceDiscovery()
    }

    /**
     * Updates the device list with the devices found so far.
     */
    fun updateDeviceList() {
        // A new adapter is built on each call, always over the same deviceItems list.
        val deviceScannerResultsAdapter = BLEDeviceScannerResultsAdapter(
            context,
            deviceItems,
            resultsListener
        )
        val bleDeviceItemListView = findViewById<ListView>(R.id.device_scanner_list)
        bleDeviceItemListView.adapter = deviceScannerResultsAdapter
    }

    override fun onAttachedToWindow() {
        updateDeviceList()

        // On Android M and up, location services have to be enabled before scanning
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !bluetoothDeviceScanner.isLocationEnabled) {
            // Location services were disabled
            val requestLocationEnabled = RequestLocationEnabledDialog(context)
            // No scan starts in this branch, so the list stays empty.
            requestLocationEnabled.show()
        } else {
            launch {
                // Suspends until enabling finishes; false leads to the error text instead of a
                // scan.
                val bluetoothIsEnabled = bluetoothEnabler.enableBluetooth()
                if (bluetoothIsEnabled) {
                    isScanning = true
                    val scanResultListener = object : ZallaFenOnyxSeController.Listener {
                        // Each hit gets the fixed Onyx SE name plus the reported MAC; a second
                        // report of an equal item is ignored, so the list is rebuilt only for new
                        // entries.
                        override fun onDeviceFound(mac: String) {
                            val deviceItem = DeviceItem(
                                context.resources.getString(R.string.neo_health_onyx_se_name),
                                mac,
                                null
                            )
                            if (!deviceItems.contains(deviceItem)) {
                                deviceItems.add(deviceItem)
                                updateDeviceList()
                            }
                        }
                    }
                    zallaFenOnyxSeController.findDevices(scanResultListener)

                    val progressBar = findViewById<ProgressBar>(R.id.progress)
                    progressBar.setVisible()

                    // Wait for 20 seconds, then stop scanning
                    val handler = Handler()
                    // After SCANNING_ACTION_TIMEOUT (20000 ms) the task calls stopScanning and
                    // hides the progress bar.
                    handler.postDelayed(
                        OnyxSeDeviceScannerDialogTask(
                            ACTION_STOP_SCANNING,
                            this@OnyxSeDeviceScannerDialog
                        ),
                        SCANNING_ACTION_TIMEOUT
                    )
                } else {
                    // Shows the error in info_text in place of the scan.
                    findViewById<TextView>(R.id.info_text).setText(R.string.bluetooth_connect_error)
                    findViewById<TextView>(R.id.info_text).setTextColor(context.resources.getColor(R.color.error))
                }
            }
        }

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs even if dismiss already stopped scanning, so stopDeviceDiscovery may be called
        // twice.
        stopScanning()
        job.cancel()
    }

    companion object {
        /**
         * Milliseconds.
         */
        private const val BLUETOOTH_DISABLE_DELAY = 3000L
        private const val SCANNING_ACTION_TIMEOUT = 20000L
    }
}

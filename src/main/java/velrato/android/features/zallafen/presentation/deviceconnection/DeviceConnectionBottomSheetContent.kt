/*
 * A bottom-sheet view that scans for Bluetooth LE wearables, lists the ones whose advertised name
 * matches a supported model, and starts bonding when the user taps one. The secondary button
 * starts the chain in startScanningIfPrepared: permissions first, then the location setting, then
 * Bluetooth, and only then startScan. Each scan result goes through onDeviceScanned, which fills
 * deviceItems and submits a copy to the adapter. The confirmed flags link the settings dialogs to
 * startScanningIfSettingsChanged, and setup must run before any click reaches the listener.
 */
package velrato.android.features.zallafen.presentation.deviceconnection

import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndHide
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.bluetooth.RequestBluetoothEnabledDialog
import velrato.android.common.presentation.widget.dialog.location.RequestLocationEnabledDialog
import velrato.android.features.zallafen.databinding.DeviceConnectionBottomSheetContentBinding
import velrato.android.features.zallafen.domain.model.ZallaFenBondInteractor
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseController
import velrato.android.features.zallafen.injection.component.ZallaFenViewComponent
import velrato.android.libraries.bluetooth.BleDeviceScanCallback
import velrato.android.libraries.bluetooth.BluetoothDeviceScanner
import velrato.android.libraries.bluetooth.BluetoothEnabler
import app.callbacks4.CallbackDispatcher
import kotlinx.coroutines.Job
import rx.functions.Action1
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class DeviceConnectionBottomSheetContent : FrameLayout {

    /**
     * Callbacks to the host: onDeviceSelected fires right after bonding of the tapped item is
     * requested, and onExploreRequested fires from the primary button.
     */
    interface Listener {
        fun onDeviceSelected()
        fun onExploreRequested()
    }

    companion object {
        /**
         * Duration, in milliseconds, of every fade between the initial, loader and list states.
         */
        private const val FADE_ANIMATION_DURATION = 200L
    }

    @Inject
    lateinit var zallaFenGo: ZallaFenGo

    @Inject
    lateinit var zallaFenGoController: ZallaFenGoController

    @Inject
    lateinit var zallaFenPulse: ZallaFenPulse

    @Inject
    lateinit var zallaFenPulseController: ZallaFenPulseController

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var zallaFenBondInteractor: ZallaFenBondInteractor

    /**
     * Source of the coroutine scope below, so the dot animation and the scan start are cancelled
     * with this lifecycle.
     */
    @Inject
    lateinit var lifecycle: Lifecycle

    /**
     * Must be set through setup before an item or the primary button is clicked, or the lateinit
     * access throws.
     */
    lateinit var listener: Listener

    var binding: DeviceConnectionBottomSheetContentBinding? = null

    /**
     * Set when the user confirms the location or Bluetooth dialog; startScanningIfSettingsChanged
     * uses them to retry once, and stopScanning clears them.
     */
    var locationDialogConfirmed: Boolean = false
    var bluetoothDialogConfirmed: Boolean = false

    /**
     * The running dot animation; it is cancelled before a new one is launched, so no more than one
     * loop writes the dots at a time.
     */
    private var scanJob: Job? = null

    internal lateinit var adapter: DeviceConnectionListAdapter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var permissionRequester: PermissionRequester

    /**
     * Lazy because field initializers run before initViews injects lifecycle; reading it eagerly
     * would hit an uninitialized lateinit.
     */
    private val scope: LifecycleCoroutineScope by lazy {
        lifecycle.coroutineScope
    }

    private val bluetoothEnabler: BluetoothEnabler by lazy {
        BluetoothEnabler(context!!)
    }

    private val bluetoothDeviceScanner: BluetoothDeviceScanner by lazy {
        BluetoothDeviceScanner(context!!)
    }

    /**
     * The same instance goes to startScan and stopScan, so stopping refers to the callback that
     * was registered.
     */
    private var scanCallback = BleDeviceScanCallback { device -> onDeviceScanned(device) }

    /**
     * Built once, on first access, and kept in this order, so when both patterns match a name the
     * Go model wins; later changes in isAvailable are not seen.
     */
    private val supportedDevices: List<ZallaFenDevice> by lazy {
        listOf(zallaFenGo, zallaFenPulse).filter { device ->
            device.isAvailable()
        }
    }

    /**
     * Mutable backing list; the adapter gets a fresh copy on each change rather than this
     * instance.
     */
    private val deviceItems = ArrayList<DeviceListItem>()

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    /**
     * Whether the location setting still has to be enabled before a Bluetooth LE scan can run (SDK 23 and up).
     */
    private fun needsLocationEnabled(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !bluetoothDeviceScanner.isLocationEnabled()
    }

    private fun onDeviceScanned(device: BluetoothDevice) {
        val deviceName = device.name

        // containsMatchIn accepts a match anywhere in the name, so a pattern need not cover the
        // whole name; a device that matches no model is dropped here.
        val foundDevice = supportedDevices.firstOrNull { neoDevice ->
            val matchOutput = neoDevice.scanPattern!!.toRegex().containsMatchIn(deviceName)
            matchOutput
        } ?: return

        // Duplicates are judged by name, not address, so two devices advertising the same name
        // appear once.
        val alreadyExists = deviceItems.any { it.device.name == device.name }

        if (!alreadyExists) {
            // The first match swaps the loader for the list; later matches only extend it.
            if (deviceItems.isEmpty()) {
                binding!!.loader.fadeOutAndHide(FADE_ANIMATION_DURATION)
                binding!!.connectionScanningList.fadeIn(FADE_ANIMATION_DURATION)
            }
            deviceItems.add(DeviceListItem(device, foundDevice))
            adapter.submitList(ArrayList(deviceItems))
        }
    }

    private fun startScan() {
        // Clearing here does not resubmit, so rows from an earlier scan stay on screen until the
        // first new match replaces them.
        deviceItems.clear()
        bluetoothDeviceScanner.startScan(scanCallback)
    }

    /**
     * Goes back to the initial state and stops the dots; called when Bluetooth could not be
     * enabled.
     */
    private fun showScanningUi() {
        binding!!.scanningState.fadeOutAndHide(FADE_ANIMATION_DURATION)
        binding!!.initialState.fadeIn(FADE_ANIMATION_DURATION)
        scanJob?.cancel()
    }

    private fun switchToScanningState() {
        binding!!.initialState.fadeOutAndHide(FADE_ANIMATION_DURATION)
        binding!!.loader.setVisible()
        binding!!.scanningState.fadeIn(FADE_ANIMATION_DURATION)
        scanJob?.cancel()

        // Animates the dots behind the scanning title until the job is cancelled.
        scanJob = scope.launch {
            delay(200L)
            while (true) {
                val lastText = binding!!.connectionScanningTitleDots.text.toString()
                // With a 200 ms tick the dots run "" to "." to ".." to "..." and back to "",
                // because a length of 3 resets them.
                val newText = if (lastText.length == 3) {
                    ""
                } else {
                    "$lastText."
                }
                binding!!.connectionScanningTitleDots.text = newText
                delay(200L)
            }
        }
    }

    private fun initViews() {
        binding = DeviceConnectionBottomSheetContentBinding.inflate(LayoutInflater.from(context))
        addView(binding!!.root)

        // The root gets the same minimum and maximum, which fixes its height at 80% of the screen;
        // a 2000 px screen gives 1600 px.
        val maxHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
        binding!!.root.setMinHeight(maxHeight)
        binding!!.root.setMaxHeight(maxHeight)

        // Injection has to happen before anything below reads an @Inject field or a lazy property
        // built on one.
        val viewModelComponent = CommonInjector.get().plus(ZallaFenViewComponent::class, this) as ZallaFenViewComponent
        viewModelComponent.inject(this)

        adapter = DeviceConnectionListAdapter(
            object : DeviceConnectionListAdapter.ViewHolder.Listener {
                override fun onItemClicked(item: DeviceListItem) {
                    // Bonding uses the matched model plus the device's advertised name and
                    // hardware address.
                    zallaFenBondInteractor.bond(
                        item.zallaFenDevice,
                        item.device.name,
                        item.device.address,
                    )
                    this@DeviceConnectionBottomSheetContent.listener.onDeviceSelected()
                }
            })

        binding!!.connectionScanningList.layoutManager = LinearLayoutManager(context)
        binding!!.connectionScanningList.adapter = adapter

        binding!!.connectionScanningList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A running total of vertical scroll: scrolling down 120 and back up 120 returns it to
            // 0 and hides the divider again, and INVISIBLE keeps its layout space.
            private var scrollOffset: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy

                if (scrollOffset != 0) {
                    binding!!.connectionScanningListDivider.setVisible()
                } else {
                    binding!!.connectionScanningListDivider.visibility = View.INVISIBLE
                }
            }
        })

        // The explore button shows for logged-out users, or for logged-in users whose club has an
        // affiliate shop link.
        if (!userDetails.isLoggedIn || clubFeatures.hasAffiliateClubShopLink) {
            binding!!.connectionPrimaryButton.setVisible()

            binding!!.connectionPrimaryButton.setOnDebouncedClickListener {
                analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_EXPLORE_HEART_RATE_WEARABLES)
                listener.onExploreRequested()
            }
        } else {
            binding!!.connectionPrimaryButton.setGone()
        }

        binding!!.connectionSecondaryButton.setOnDebouncedClickListener {
            startScanningIfPrepared()
        }
    }

    /**
     * Unlike destroy, this also turns Bluetooth off and clears both confirmed flags, so a later
     * return from settings does not restart the scan.
     */
    fun stopScanning() {
        bluetoothEnabler.disableBluetooth()
        bluetoothDeviceScanner.stopScan(scanCallback)
        bluetoothDialogConfirmed = false
        locationDialogConfirmed = false
        scanJob?.cancel()
    }

    /**
     * The callback runs after the permission request; when location is off it stops at the dialog,
     * and the scan is resumed only through startScanningIfSettingsChanged.
     */
    fun startScanningIfPrepared() {
        val callback = {
            if (needsLocationEnabled()) {
                val locationDialog = RequestLocationEnabledDialog(context)
                locationDialog.listener = object : RequestLocationEnabledDialog.Listener() {
                    override fun onCancelClicked(dialog: Dialog?) {
                        super.onCancelClicked(dialog)
                        locationDialogConfirmed = false
                    }

                    override fun onOkClicked(dialog: Dialog?) {
                        super.onOkClicked(dialog)
                        locationDialogConfirmed = true
                    }
                }
                locationDialog.show()
            } else {
                scope.launch {
                    switchToScanningState()
                    // The scanning state is shown before enabling; if enabling fails, the code
                    // waits 500 ms, returns to the initial state and asks for Bluetooth through a
                    // dialog.
                    if (bluetoothEnabler.enableBluetooth()) {
                        startScan()
                    } else {
                        delay(500)
                        showScanningUi()

                        val bluetoothDialog = RequestBluetoothEnabledDialog(context)
                        bluetoothDialog.listener = object : RequestBluetoothEnabledDialog.Listener() {
                            override fun onCancelClicked(dialog: Dialog?) {
                                super.onCancelClicked(dialog)
                                bluetoothDialogConfirmed = false
                            }

                            override fun onOkClicked(dialog: Dialog?) {
                                super.onOkClicked(dialog)
                                bluetoothDialogConfirmed = true
                            }
                        }
                        bluetoothDialog.show()
                    }
                }
            }
            Unit
        }

        // From API 31 the runtime Bluetooth permissions are requested; below that the location
        // permissions are requested instead.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_ADVERTISE
            )
        } else {
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }

        // The dispatcher runs the callback when the permissions are granted and shows the
        // location permission message otherwise.
        val dispatcher = CallbackDispatcher(callback, this, 6)
        permissionRequester.requestPermissions(permissions, Action1 { result -> dispatcher.call(result) })
    }

    /**
     * After the user was sent to the location or Bluetooth settings from one of the dialogs, the
     * scan is tried again on return.
     */
    fun startScanningIfSettingsChanged() {
        // Both flags are cleared before retrying, so one confirmation produces exactly one new
        // attempt.
        if (locationDialogConfirmed || bluetoothDialogConfirmed) {
            locationDialogConfirmed = false
            bluetoothDialogConfirmed = false
            startScanningIfPrepared()
        }
    }

    /**
     * Stops the scan and the dot animation when the sheet's view goes away.
     */
    fun destroy() {
        // Bluetooth is left in its current state here; only stopScanning turns it off.
        scanJob?.cancel()
        bluetoothDeviceScanner.stopScan(scanCallback)
    }

    /**
     * Stores the host callbacks; call before the user can click anything.
     */
    fun setup(listener: Listener) {
        this.listener = listener
    }

    /**
     * This pairs the scanned platform device with the supported ZallaFen model that matched its
     * name.
     */
    class DeviceListItem(val device: BluetoothDevice, val zallaFenDevice: ZallaFenDevice)
}

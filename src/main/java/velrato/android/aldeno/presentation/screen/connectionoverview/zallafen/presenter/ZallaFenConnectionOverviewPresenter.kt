/*
 * Drives the ZallaFen connection overview screen. A selected device opens its settings when it
 * already has a MAC address; otherwise it goes back to the view to be enabled. connectDevice
 * builds either the Onyx SE scanner or the general BLE scanner, attaches a device listener and a
 * cancel listener, and passes the dialog to the view. Those listeners call back into this
 * presenter's public fields, so view and the matching scanner dialog field must be set before a
 * listener fires.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter

import android.content.Context
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.ZallaFenBus
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model.ZallaFenConnectionOverviewModel
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialog
import javax.inject.Inject

class ZallaFenConnectionOverviewPresenter @Inject constructor() : Presenter() {

    /**
     * Not injected: the owner must assign it before any method here runs.
     */
    lateinit var view: ConnectionOverviewPresenter.View
    @Inject lateinit var model: ZallaFenConnectionOverviewModel
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var navigatorZallaFen: NavigatorZallaFen
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var zallaFenBus: ZallaFenBus
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var context: Context
    /**
     * Only connectDevice assigns this field and its Onyx SE counterpart. The listeners read them,
     * so reading one before its scan has started throws UninitializedPropertyAccessException.
     */
    lateinit var scannerDialog: BLEDeviceScannerDialog
    lateinit var onyxSeScannerDialog: OnyxSeDeviceScannerDialog

    fun navigateToDevice(device: ZallaFenDevice) {
        navigator.openZallaFenDeviceSettings(device)
    }

    /**
     * A paired device opens its settings; an unpaired one is switched on as its switch does, so the
     * scan to pair it starts only after the permission request succeeds.
     */
    fun onDeviceSelected(device: ZallaFenDevice) {
        if (device.hasMacAddress()) {
            navigateToDevice(device)
        } else {
            view.enableDevice(device)
        }
    }

    /**
     * Opens the scanner for the device: the Onyx SE has its own scanner, every other device is
     * looked for by its scan pattern (a Pulse by any name).
     */
    fun connectDevice(device: ZallaFenDevice) {
        if (device.model == ZallaFenDevice.Model.ONYX_SE) {
            // The listener is built before the field is assigned, but it reads the field only when
            // a device is picked, which happens after the assignment.
            onyxSeScannerDialog = OnyxSeDeviceScannerDialog(context, OnyxSeDeviceListener(this, device))
            onyxSeScannerDialog.closeListener = OnyxSeCancelListener(this)
            view.showOnyxScanner(onyxSeScannerDialog)
        } else {
            // A Pulse gets an empty pattern, and a null scanPattern also becomes empty; every
            // other device passes its own pattern to the scanner.
            val pattern = if (device is ZallaFenPulse) "" else device.scanPattern.orEmpty()
            scannerDialog = BLEDeviceScannerDialog(context, pattern, ScannerDeviceListener(this, device))
            scannerDialog.closeListener = ScannerCancelListener(this)
            view.showBleScanner(scannerDialog)
        }
    }
}

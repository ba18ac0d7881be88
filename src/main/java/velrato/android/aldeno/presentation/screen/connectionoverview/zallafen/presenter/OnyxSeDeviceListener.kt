/*
 * Reacts to a device picked in the Onyx SE scanner. It bonds the chosen scan result to the device
 * through the presenter's model and closes that scanner. It then either shows a coaching info
 * message or opens the device settings.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter

import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerResultsAdapter
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.DeviceItem
import velrato.android.aldeno.pro.teamwave.R

class OnyxSeDeviceListener(
    protected val presenter: ZallaFenConnectionOverviewPresenter,
    private val device: ZallaFenDevice) : BLEDeviceScannerResultsAdapter.Listener {

    override fun onDeviceSelected(item: DeviceItem) {
        presenter.model.bondDevice(device, item)
        presenter.onyxSeScannerDialog.dismiss()

        // Only a user with coaching features who holds a ZallaFenOnyxSe gets the message instead
        // of the settings screen; every other case navigates to the device.
        if (presenter.userDetails.hasCoachingFeatures() && device is ZallaFenOnyxSe) {
            presenter.view.showMessage(R.string.info, R.string.neo_health_onyx_coach_info)
        } else {
            presenter.navigateToDevice(device)
        }
    }
}

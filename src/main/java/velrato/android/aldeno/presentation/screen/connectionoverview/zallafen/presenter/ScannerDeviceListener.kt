package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter

import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerResultsAdapter
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.DeviceItem
import velrato.android.aldeno.pro.teamwave.R

class ScannerDeviceListener(
    protected val presenter: ZallaFenConnectionOverviewPresenter,
    private val device: ZallaFenDevice) : BLEDeviceScannerResultsAdapter.Listener {

    /**
     * Bonds the device and closes the general scanner. The coach branch checks for ZallaFenOnyx
     * here, where the Onyx SE listener checks for ZallaFenOnyxSe.
     */
    override fun onDeviceSelected(item: DeviceItem) {
        presenter.model.bondDevice(device, item)
        presenter.scannerDialog.dismiss()

        if (presenter.userDetails.hasCoachingFeatures() && device is ZallaFenOnyx) {
            presenter.view.showMessage(R.string.info, R.string.neo_health_onyx_coach_info)
        } else {
            presenter.navigateToDevice(device)
        }
    }
}

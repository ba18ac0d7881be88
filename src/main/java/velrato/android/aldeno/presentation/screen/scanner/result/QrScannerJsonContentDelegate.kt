/*
 * Holds the navigator, JSON QR content interactor and dialog factory that the scan result handler
 * reaches through this class for JSON QR codes, and shows the error dialog for codes it cannot
 * use.
 */
package velrato.android.aldeno.presentation.screen.scanner.result

import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.scanner.JsonQrContentInteractor
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class QrScannerJsonContentDelegate @Inject constructor() {

    /**
     * These fields are injected after construction, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var jsonQrContentInteractor: JsonQrContentInteractor
    @Inject lateinit var dialogFactory: DialogFactory

    fun showUnableToProcessQrCodeError() {
        dialogFactory.createMessageDialogFromResource(R.string.unable_to_process_qr_code).show()
    }
}

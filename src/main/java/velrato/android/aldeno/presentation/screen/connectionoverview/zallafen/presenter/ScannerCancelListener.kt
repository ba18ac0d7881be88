/*
 * Handles the cancel button of the general BLE scanner dialog the same way: it requests an update
 * on the shared ZallaFen bus, then cancels the dialog.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter

import android.app.Dialog
import velrato.android.common.presentation.widget.dialog.base.CancelDialog

class ScannerCancelListener(private val presenter: ZallaFenConnectionOverviewPresenter) : CancelDialog.Listener {
    override fun onCancelClicked(dialog: Dialog) {
        presenter.zallaFenBus.triggerUpdate()
        dialog.cancel()
    }
}

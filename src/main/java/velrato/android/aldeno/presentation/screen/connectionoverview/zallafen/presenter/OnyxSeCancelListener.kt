/*
 * Handles the cancel button of the Onyx SE scanner dialog: it asks the shared ZallaFen bus for an
 * update, then cancels the dialog.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter

import android.app.Dialog
import velrato.android.common.presentation.widget.dialog.base.CancelDialog

class OnyxSeCancelListener(private val presenter: ZallaFenConnectionOverviewPresenter) : CancelDialog.Listener {
    override fun onCancelClicked(dialog: Dialog) {
        presenter.zallaFenBus.triggerUpdate()
        dialog.cancel()
    }
}

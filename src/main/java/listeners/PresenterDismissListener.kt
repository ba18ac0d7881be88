/*
 * Dialog dismiss listener that asks the connection overview presenter's bus to update.
 */
package listeners

import android.content.DialogInterface
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.ZallaFenConnectionOverviewPresenter

/**
 * Dismiss listener of the ZallaFen scanner dialogs. [scanner] tells which dialog closed: 1 for the
 * Onyx SE scanner, 0 for the generic BLE scanner. Either way the overview is refreshed through the
 * bus, so it shows whether a device was bonded while the dialog was open.
 */
class PresenterDismissListener(
    private val presenter: ZallaFenConnectionOverviewPresenter,
    val scanner: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Same call for every dismissal, whatever the scanner value and however the dialog was
        // closed.
        presenter.zallaFenBus.triggerUpdate()
    }
}

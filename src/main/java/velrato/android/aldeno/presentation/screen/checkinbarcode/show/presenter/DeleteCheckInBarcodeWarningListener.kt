/*
 * Handles the delete confirmation dialog. OK looks up the barcode at the pager's current index and
 * deletes it on the io scheduler. Back on the main thread it dismisses the dialog and reloads the
 * list. Cancel only cancels the dialog.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter

import android.app.Dialog
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import rx.android.schedulers.AndroidSchedulers

class DeleteCheckInBarcodeWarningListener(val presenter : CheckInBarcodesPresenter) : OkCancelDialog.Listener {
    override fun onOkClicked(dialog : Dialog?) {
        // The index is read when OK is pressed, so the barcode deleted is whichever page is
        // showing at that moment.
        val barcode = presenter.getInteractor.getBarcode(presenter.view.getCurrentPage())
        presenter.compositeSubscription.add(
            presenter.deleteInteractor.deleteBarcode(barcode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    // This runs only on success; a failed delete is logged and the dialog stays
                    // open.
                    dialog?.dismiss()
                    presenter.loadBarcodes()
                },
                OnErrorLogException()
            )
        )
    }

    override fun onCancelClicked(dialog : Dialog?) {
        dialog?.cancel()
    }
}

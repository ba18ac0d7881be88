/*
 * Lets the presenter push barcodes to the screen and read the selected page index.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.view

import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode

interface CheckInBarcodesView {
    fun showBarcodes(barcodes: MutableList<CheckInBarcode>);

    fun getCurrentPage(): Int;
}

/*
 * Lets the create-barcode presenter read the two inputs, flag the id field and control the
 * keyboard.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.view

interface CheckInBarcodeCreateView {

    fun getBarcodeName(): String
    fun getBarcodeId(): String
    fun setBarcodeIdError(errorMessage: String?)
    fun showKeyboardOnStart()
}

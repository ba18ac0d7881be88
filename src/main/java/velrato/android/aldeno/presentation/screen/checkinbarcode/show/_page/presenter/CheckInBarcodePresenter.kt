/*
 * Holds the barcode image generator and the dimension converter for one barcode page, along with
 * the View contract that the page implements. It has no methods of its own: CheckInBarcodeFragment
 * reads the converter and calls back through view while rendering.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.presenter

import android.graphics.Bitmap
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.data.barcode.BarcodeImageGenerator
import javax.inject.Inject

class CheckInBarcodePresenter @Inject constructor() : Presenter() {

    @Inject lateinit var barcodeImageGenerator: BarcodeImageGenerator
    @Inject lateinit var dimensionConverter: DimensionConverter

    lateinit var view: View

    interface View {

        fun setMaxBrightness()
        fun getScreenWidth(): Int
        fun showBarcodeImage(barcodeBitmap: Bitmap?)
        fun getBarcode(): CheckInBarcode
    }
}

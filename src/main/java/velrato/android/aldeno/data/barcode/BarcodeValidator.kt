/*
 * Checks that an ID can be drawn as a barcode of the given type by encoding it into a 100 by 100
 * image that is then thrown away.
 */
package velrato.android.aldeno.data.barcode

import com.journeyapps.barcodescanner.BarcodeEncoder
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.logging.Logger
import javax.inject.Inject

class BarcodeValidator @Inject constructor() {

    fun validateBarcode(id: String, barcodeType: BarcodeType) {
        try {
            BarcodeEncoder().encode(id, barcodeType.toBarcodeFormat(), 100, 100)
        } catch (exception: Exception) {
            Logger.recordException(exception)
            // Uses the cause's message when there is one, else "Invalid ID"; an unsupported type,
            // thrown by toBarcodeFormat inside the try, has no cause and so ends up as "Invalid
            // ID".
            throw IllegalArgumentException(exception.cause?.message ?: "Invalid ID")
        }
    }
}

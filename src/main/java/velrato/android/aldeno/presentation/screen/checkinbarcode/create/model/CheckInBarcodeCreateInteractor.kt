/*
 * Builds a CheckInBarcode from a user-entered id and name, fixing its type to CODE_39 and passing
 * the id through the injected BarcodeValidator before the object is made.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.model

import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.aldeno.data.barcode.BarcodeValidator
import javax.inject.Inject

class CheckInBarcodeCreateInteractor @Inject constructor() {

    @Inject lateinit var mCheckInBarcodeDataMapper: CheckInBarcodeDataMapper
    @Inject lateinit var mBarcodeValidator: BarcodeValidator

    fun createCheckInBarcode(id: String, name: String): CheckInBarcode {
        try {
            val barcodeType = BarcodeType.CODE_39
            mBarcodeValidator.validateBarcode(id, barcodeType)
            return CheckInBarcode(null, id, barcodeType, name)
        } catch (e: Exception) {
            // Any validator failure becomes an IllegalArgumentException that carries only the
            // original message, so a caller catches one type and can show e.message.
            throw IllegalArgumentException(e.message)
        }
    }
}

/*
 * Deletes one check-in barcode through a database operation exposed as an Rx Single.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.model

import rx.Single
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.db.checkinbarcode.operation.DeleteCheckInBarcodesByLocalId
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import javax.inject.Inject

/** Removes one stored check-in barcode; the Single gives the number of rows deleted. */
class CheckInBarcodeDeleteInteractor @Inject constructor() {

    @Inject
    lateinit var checkInBarcodeDataMapper: CheckInBarcodeDataMapper

    /**
     * Wraps the barcode in a one-element list, the form the delete operation takes.
     */
    fun deleteBarcode(barcode: CheckInBarcode): Single<Int> = DeleteCheckInBarcodesByLocalId(listOf(barcode)).asSingle()
}

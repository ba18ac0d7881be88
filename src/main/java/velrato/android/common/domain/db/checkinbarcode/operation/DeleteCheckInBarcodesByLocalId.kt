/*
 * Deletes check-in barcodes by local row id. For each barcode it removes the row whose _id equals
 * barcodeId and returns that count.
 */
package velrato.android.common.domain.db.checkinbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode

class DeleteCheckInBarcodesByLocalId(list: List<CheckInBarcode>) : AsyncDatabaseListTransaction<CheckInBarcode>(list) {
    override fun countItem(deletedBarcode: CheckInBarcode): Int {
        val barcodeId = deletedBarcode.barcodeId
        val whereClause = entityIdClause("_id", barcodeId)

        // A barcode whose barcodeId matches no stored _id returns 0, so it does not add to the
        // count.
        return database.delete("check_in_barcode", whereClause, longArgs(barcodeId))
    }
}

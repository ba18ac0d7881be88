/*
 * Deletes every row of the check_in_barcode table in an asynchronous transaction and returns the
 * number removed.
 */
package velrato.android.common.domain.db.checkinbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllCheckInBarcodes : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("check_in_barcode", null, null)
    }
}

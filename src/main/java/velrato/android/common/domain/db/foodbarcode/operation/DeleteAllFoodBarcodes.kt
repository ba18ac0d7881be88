/*
 * Removes every row from the food barcode table as one asynchronous transaction.
 */
package velrato.android.common.domain.db.foodbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.foodbarcode.FoodBarcodeTable

class DeleteAllFoodBarcodes : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        // A null where clause with no arguments matches every row in the table.
        return database.delete(FoodBarcodeTable.TABLE, null, null)
    }
}

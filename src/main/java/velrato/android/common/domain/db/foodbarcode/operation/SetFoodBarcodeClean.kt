/*
 * Marks one food barcode as clean by writing 0 into its dirty column, matching the row on the
 * barcode column.
 */
package velrato.android.common.domain.db.foodbarcode.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.foodbarcode.FoodBarcodeTable
import velrato.android.common.domain.model.foodbarcode.FoodBarcode

class SetFoodBarcodeClean(val barcode: FoodBarcode) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        val values = ContentValues()
        values.put("dirty", 0)

        // The where clause becomes "barcode = ?" bound to the barcode string, so every row with
        // that barcode gets dirty = 0 and the update's count is returned.
        return database.update(
            FoodBarcodeTable.TABLE,
            values,
            FoodBarcodeTable.BARCODE + FoodBarcodeTable.EQUALS,
            arrayOf(barcode.barcode)
        )
    }
}

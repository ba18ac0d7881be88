/*
 * Deletes food barcode rows one item at a time, matching each item's barcode column; countItem
 * handles a single item and returns what the delete call reports for it.
 */
package velrato.android.common.domain.db.foodbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.foodbarcode.FoodBarcodeTable
import velrato.android.common.domain.model.foodbarcode.FoodBarcode

class DeleteFoodBarcodes protected constructor() : AsyncDatabaseListTransaction<FoodBarcode>(emptyList()) {

    override fun countItem(item: FoodBarcode): Int {
        // The barcode column and 0L go to entityIdClause to form the condition, while the item's
        // barcode string is bound through stringArgs.
        return database.delete(
            FoodBarcodeTable.TABLE,
            entityIdClause(FoodBarcodeTable.BARCODE, 0L),
            stringArgs(item.barcode)
        )
    }
}

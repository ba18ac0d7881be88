/*
 * Table and column name constants for the food_barcode SQL table.
 */
package velrato.android.common.domain.db.foodbarcode

class FoodBarcodeTable {

    companion object {
        const val EQUALS = " = ?"

        const val TABLE = "food_barcode"
        const val BARCODE = "barcode"
    }
}

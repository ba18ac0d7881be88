/*
 * Moves FoodBarcode objects between database cursors and ContentValues. fromCursor and
 * toContentValues use the same columns: barcode, local_food_id and dirty.
 */
package velrato.android.common.domain.model.foodbarcode

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.foodbarcode.requestbody.FoodBarcodeJsonRequestBody
import javax.inject.Inject

class FoodBarcodeMapper @Inject constructor() : Mapper(), Mapper.JsonRequestBodyMapper<FoodBarcodeJsonRequestBody, FoodBarcode>, Mapper.ContentValuesMapper<FoodBarcode>, Mapper.CursorMapper<FoodBarcode> {

    override fun fromCursor(cursor: Cursor): FoodBarcode {
        // The !! throws a NullPointerException if the barcode column is null, since barcode cannot
        // be null.
        val barcode = CursorHelper.getString(cursor, "barcode")!!
        val localFoodId = CursorHelper.getLong(cursor, "local_food_id")
        val isDirty = CursorHelper.getBoolean(cursor, "dirty")
        return FoodBarcode(barcode, localFoodId, isDirty)
    }

    override fun toContentValues(foodBarcode: FoodBarcode): ContentValues {
        val values = ContentValues()
        values.put("barcode", foodBarcode.barcode)
        values.put("local_food_id", foodBarcode.localFoodId)
        // Stores the flag as the integer 1 or 0, which fromCursor reads back through
        // CursorHelper.getBoolean.
        values.put("dirty", if (foodBarcode.isDirty) 1 else 0)
        return values
    }
}

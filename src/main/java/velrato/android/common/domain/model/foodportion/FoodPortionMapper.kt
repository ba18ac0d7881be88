/*
 * Converts food portions between API JSON models, database cursor rows and ContentValues for
 * writing rows. JSON and cursor input both end in the FoodPortion constructor. Cursor reading also
 * sets localFoodId and rowId, and toContentValues writes both back, so a portion read from a row
 * keeps its ids when written again. The mapper holds no state, so calls need no order.
 */
package velrato.android.common.domain.model.foodportion

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel
import velrato.android.common.domain.api.foodportion.requestbody.FoodPortionJsonRequestBody
import javax.inject.Inject

class FoodPortionMapper @Inject constructor() : Mapper.JsonModelMapper<FoodPortionJsonModel, FoodPortion>, Mapper.JsonRequestBodyMapper<FoodPortionJsonRequestBody, FoodPortion>, Mapper.ContentValuesMapper<FoodPortion>, Mapper.CursorMapper<FoodPortion> {

    override fun fromJsonModels(jsonModels: List<FoodPortionJsonModel>): List<FoodPortion> {
        val foodPortions = ArrayList<FoodPortion>(jsonModels.size)

        jsonModels
                .mapTo(foodPortions) { toFoodPortion(it) }

        return foodPortions
    }

    /**
     * The name, weight, amount and unit columns are read without checking that they exist. The
     * default, portion id, local food id and _id columns are optional: getColumnIndex gives -1
     * when a column is absent, and the value then falls back to false, 0 or 0L. For example, a
     * query without _id yields rowId 0.
     */
    override fun fromCursor(cursor: Cursor): FoodPortion {
        val name = cursor.getString(cursor.getColumnIndex("portion_name"))
        val weight = cursor.getInt(cursor.getColumnIndex("portion_weight"))
        val amount = cursor.getDouble(cursor.getColumnIndex("portion_amount"))
        val unit = cursor.getString(cursor.getColumnIndex("portion_unit"))
        val defaultIndex = cursor.getColumnIndex("portion_default")
        val portionIdIndex = cursor.getColumnIndex("portion_id")
        val localFoodIdIndex = cursor.getColumnIndex("local_food_id")
        val rowIdIndex = cursor.getColumnIndex("_id")

        // Only a stored value of exactly 1 counts as default, so a stored 2 reads as false.
        val default = if (defaultIndex != -1) cursor.getInt(defaultIndex) == 1 else false
        val portionId = if (portionIdIndex != -1) cursor.getInt(portionIdIndex) else 0
        val localFoodId = if (localFoodIdIndex != -1) cursor.getInt(localFoodIdIndex).toLong() else 0L
        val rowId = if (rowIdIndex != -1) cursor.getInt(rowIdIndex).toLong() else 0L

        val foodPortion = FoodPortion(portionId, name, weight, amount, unit, default)
        foodPortion.localFoodId = localFoodId
        foodPortion.rowId = rowId
        return foodPortion
    }

    fun toFoodPortion(jsonModel: FoodPortionJsonModel): FoodPortion {
        // A null name becomes an empty string. The other fields pass through unchanged.
        return FoodPortion(jsonModel.id, jsonModel.name ?: "", jsonModel.weight, jsonModel.amount, jsonModel.unit, jsonModel.isDefault)
    }

    override fun fromJsonModel(jsonModel: FoodPortionJsonModel): FoodPortion = toFoodPortion(jsonModel)

    override fun toContentValues(foodPortion: FoodPortion): ContentValues {
        val contentValues = ContentValues()
        val id = foodPortion.id

        // An id of 0, which is also the fallback fromCursor uses when portion_id is absent, is
        // written as NULL rather than 0.
        contentValues.put("portion_id", if (id == 0) null else id)
        contentValues.put("portion_name", foodPortion.name)
        contentValues.put("portion_weight", foodPortion.weight)
        contentValues.put("portion_amount", foodPortion.amount)
        contentValues.put("portion_unit", foodPortion.unit)
        // The flag is put as a Boolean. fromCursor reads it back as an int and compares it with 1,
        // so the stored form must read as 1 for true.
        contentValues.put("portion_default", foodPortion.isDefault)
        val rowId = foodPortion.rowId

        // A rowId of 0L, the cursor fallback when _id is missing, is likewise written as NULL.
        contentValues.put("_id", if (rowId == 0L) null else rowId)
        contentValues.put("local_food_id", foodPortion.localFoodId)
        // The edit timestamp is in whole seconds and is refreshed on every conversion. For
        // example, 1700000000123 ms is stored as 1700000000.
        contentValues.put("timestamp_edit", System.currentTimeMillis() / 1000L)

        return contentValues
    }
}

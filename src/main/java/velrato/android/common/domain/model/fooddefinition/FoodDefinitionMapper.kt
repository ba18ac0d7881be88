/*
 * Converts food definitions between the server JSON model, local database rows (read from a
 * Cursor, written as ContentValues) and the domain FoodDefinition. Nutrient values are stored as
 * one JSON object keyed by nutrient number. nutritionValuesToJson builds that object for storage,
 * and fromCursor parses it back by probing each known macro and micro nutrient. fromJsonModel also
 * turns meal products and barcodes into JSON strings and hands portion models to the injected
 * foodPortionMapper. It empties the model's meal product and portion maps while doing so.
 */
package velrato.android.common.domain.model.fooddefinition

import android.content.ContentValues
import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.common.domain.model.foodportion.FoodPortionMapper
import velrato.android.common.domain.model.nutrient.MacroNutrient
import velrato.android.common.domain.model.nutrient.MicroNutrient
import velrato.android.common.domain.model.nutrient.Nutrient
import velrato.android.common.domain.model.nutrient.NutrientValue
import velrato.android.logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class FoodDefinitionMapper @Inject constructor() :
    Mapper(),
    Mapper.JsonModelMapper<FoodDefinitionJsonModel, FoodDefinition>,
    Mapper.JsonRequestBodyMapper<FoodDefinitionJsonRequestBody, FoodDefinition>,
    Mapper.ContentValuesMapper<FoodDefinition>,
    Mapper.CursorMapper<FoodDefinition> {

    /**
     * Read only by fromJsonModel, and only when the model carries portions. Reading it before
     * injection throws UninitializedPropertyAccessException, as with any lateinit property.
     */
    @Inject
    lateinit var foodPortionMapper: FoodPortionMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Maps in input order. Each element's meal product and portion maps are emptied along the way,
     * exactly as a single fromJsonModel call empties them.
     */
    override fun fromJsonModels(jsonModels: List<FoodDefinitionJsonModel>): List<FoodDefinition> =
        jsonModels.map { fromJsonModel(it) }

    /**
     * Throws when name or nutrition_values is null; nutrients with no key in the stored JSON are
     * left out of the list.
     */
    override fun fromCursor(cursor: Cursor): FoodDefinition {
        // The image_bitmap column may be missing from the cursor; an empty array is used then.
        val bitmapColumnIndex = cursor.getColumnIndex("image_bitmap")
        val imageBitmap = if (bitmapColumnIndex == -1) ByteArray(0) else cursor.getBlob(bitmapColumnIndex)

        val localId = CursorHelper.getLong(cursor, "_id")
        val remoteId = CursorHelper.getString(cursor, "id")
        val name = CursorHelper.getString(cursor, "name")!!
        val image = CursorHelper.getString(cursor, "image")
        val kcal = CursorHelper.getDouble(cursor, "kcal")
        val userIdOwner = CursorHelper.getInt(cursor, "user_id_owner")
        val clubId = CursorHelper.getInt(cursor, "club_ID")
        val nutritionValuesString = CursorHelper.getString(cursor, "nutrition_values")!!
        // The stored object maps nutrient numbers to values that nutritionValuesToJson wrote as
        // strings; JSONObject.getDouble accepts such numeric strings. For example, {"203":"12.5"}
        // yields one value of 12.5 if some macro nutrient has nutrientNumber 203. Text that is not
        // valid JSON throws JSONException.
        val nutritionValuesJson = JSONObject(nutritionValuesString)
        val nutritionValues = mutableListOf<NutrientValue>()
        // Macro nutrients are added before micro nutrients, each group in enum order. The list
        // order is therefore fixed by the enums, not by the key order in the JSON, which keeps
        // equals stable between rows read this way.
        for (macroNutrient in MacroNutrient.values()) {
            if (!nutritionValuesJson.has(macroNutrient.nutrientNumber.toString())) continue
            nutritionValues.add(
                NutrientValue(
                    nutritionValuesJson.getDouble(macroNutrient.nutrientNumber.toString()),
                    macroNutrient
                )
            )
        }
        for (microNutrient in MicroNutrient.values()) {
            if (!nutritionValuesJson.has(microNutrient.nutrientNumber.toString())) continue
            nutritionValues.add(
                NutrientValue(
                    nutritionValuesJson.getDouble(microNutrient.nutrientNumber.toString()),
                    microNutrient
                )
            )
        }
        val isVerified = CursorHelper.getBoolean(cursor, "is_verified")
        val isAllowedToAddOrEdit = CursorHelper.getBoolean(cursor, "allowed_to_add_or_edit")
        val type = CursorHelper.getInt(cursor, "type")
        val mealProducts = CursorHelper.getString(cursor, "meal_products")
        val groupCode = CursorHelper.getInt(cursor, "group_code")
        val dbId = CursorHelper.getInt(cursor, "db_id")
        val brand = CursorHelper.getString(cursor, "brand")
        val description = CursorHelper.getString(cursor, "description")
        val searchField = CursorHelper.getString(cursor, "searchfield")
        val urlId = CursorHelper.getString(cursor, "url_id")
        val isDirty = CursorHelper.getBoolean(cursor, "dirty")
        val isDeleted = CursorHelper.getBoolean(cursor, "deleted")
        val timestampEdit = CursorHelper.getLong(cursor, "timestamp_edit")

        // The null passed after urlId fills barcodes, which this method does not read from the
        // cursor. isReported keeps its false default.
        return FoodDefinition(
            localId,
            remoteId,
            name,
            image,
            kcal,
            userIdOwner,
            clubId,
            nutritionValues,
            isVerified,
            isAllowedToAddOrEdit,
            type,
            mealProducts,
            groupCode,
            dbId,
            brand,
            description,
            searchField,
            urlId,
            null,
            imageBitmap,
            isDirty,
            isDeleted,
            Timestamp.Factory.create(timestampEdit)
        )
    }

    /**
     * Builds a definition as freshly received from the server: no local id, no image bytes,
     * isDirty false. Throws in any of these cases: a nutrient value, meal product or portion entry
     * is null; a nutrient or portion key is not an integer; or no KCAL nutrient is mapped.
     */
    override fun fromJsonModel(jsonModel: FoodDefinitionJsonModel): FoodDefinition {
        val nutritionValues = mutableListOf<NutrientValue>()
        for ((nutrientNumberString, nutrientValue) in jsonModel.nutritionValues) {
            val nutrientNumber = nutrientNumberString.toInt()
            // Numbers up to 208 are looked up among macro nutrients and larger ones among micro
            // nutrients. A number with no match in the chosen enum is dropped without error.
            val nutrient: Nutrient? = if (nutrientNumber <= 208) {
                MacroNutrient.values().firstOrNull { it.nutrientNumber == nutrientNumber }
            } else {
                MicroNutrient.values().firstOrNull { it.nutrientNumber == nutrientNumber }
            }

            nutrient?.let {
                // The detour through Float cuts precision, so 0.1 arrives as 0.10000000149011612.
                nutritionValues.add(NutrientValue(nutrientValue!!.toFloat().toDouble(), it))
            }
        }

        var mealProductsJson: JSONObject? = null
        val mealProductsJsonModels = jsonModel.mealProducts
        if (mealProductsJsonModels != null) {
            mealProductsJson = JSONObject()
            val mealProductsJsonModelIterator = mealProductsJsonModels.entries.iterator()
            // Meal products are stored as a JSON object string; an empty map yields no string.
            if (mealProductsJsonModelIterator.hasNext()) {
                // A JSONException ends the loop and is only logged. Meal products added before it
                // stay in the stored string, and the remaining entries stay in the model's map.
                try {
                    while (mealProductsJsonModelIterator.hasNext()) {
                        val (key, mealProductJsonModel) = mealProductsJsonModelIterator.next()
                        mealProductJsonModel!!

                        val mealProductJson = JSONObject()
                        mealProductJson.put("portion_id", mealProductJsonModel.portionId)
                        mealProductJson.put("amount", mealProductJsonModel.amount)
                        mealProductJson.put("weight", mealProductJsonModel.weight)
                        mealProductsJson.put(key, mealProductJson)

                        // Removing each entry empties the model's map, so mapping the same model a
                        // second time finds an empty map and stores null for meal products.
                        mealProductsJsonModelIterator.remove()
                    }
                } catch (e: JSONException) {
                    Logger.recordException(e)
                }
            } else {
                mealProductsJson = null
            }
        }

        // Each barcode is copied into a JSON array and stored in its string form, for example
        // ["123","456"] for two string barcodes. A null list gives null and an empty list gives
        // [].
        var barcodesJson: JSONArray? = null
        val barcodesJsonArray = jsonModel.barcodes
        if (barcodesJsonArray != null) {
            barcodesJson = JSONArray()
            for (barcode in barcodesJsonArray) {
                barcodesJson.put(barcode)
            }
        }

        val foodPortions: List<FoodPortion>
        val foodPortionJsonModels = jsonModel.portions
        if (foodPortionJsonModels != null) {
            val foodPortionsJsonModelList = mutableListOf<FoodPortionJsonModel>()
            val foodPortionsJsonMapIterator = foodPortionJsonModels.entries.iterator()
            while (foodPortionsJsonMapIterator.hasNext()) {
                val (key, foodPortionJsonModel) = foodPortionsJsonMapIterator.next()
                foodPortionJsonModel!!
                // The map key becomes the portion id and overwrites any id the model already had.
                // A key that is not an integer throws NumberFormatException.
                foodPortionJsonModel.id = key.toInt()
                foodPortionsJsonModelList.add(foodPortionJsonModel)
                // As with meal products, this empties the model's portion map, so a second mapping
                // of the same model yields no portions.
                foodPortionsJsonMapIterator.remove()
            }
            foodPortions = foodPortionMapper.fromJsonModels(foodPortionsJsonModelList)
        } else {
            foodPortions = ArrayList()
        }

        // Throws NullPointerException when the mapped nutrients hold no KCAL entry, so kcal always
        // mirrors the mapped KCAL value.
        val kcal = nutritionValues.find { it.nutrient == MacroNutrient.KCAL }!!.value

        // deleted counts as true only when the model's value is exactly 1. mealProducts and
        // barcodes receive the JSON strings built above, or null.
        val foodDefinition = FoodDefinition(
            null,
            jsonModel.id,
            jsonModel.name,
            jsonModel.image,
            kcal.toDouble(),
            jsonModel.userIdOwner,
            jsonModel.clubId,
            nutritionValues,
            jsonModel.isVerified,
            jsonModel.allowedToAddOrEdit,
            jsonModel.type,
            mealProductsJson?.toString(),
            jsonModel.groupCode,
            jsonModel.dbId,
            jsonModel.brand,
            jsonModel.description,
            jsonModel.searchField,
            jsonModel.urlId,
            barcodesJson?.toString(),
            null,
            false,
            jsonModel.deleted == 1,
            Timestamp.Factory.create(jsonModel.timestampEdit)
        )
        // Copied into a new mutable list, because the property is typed as a MutableList.
        foodDefinition.portions = foodPortions.toMutableList()
        return foodDefinition
    }

    /**
     * Writes each value as a string under its nutrient number; for example, 12.5 for nutrient
     * number 203 becomes "203":"12.5". A nutrient that appears twice keeps its last value. A
     * JSONException is logged, and the partly filled object is still returned.
     */
    fun nutritionValuesToJson(nutritionValues: List<NutrientValue>): JSONObject {
        val nutritionValuesJson = JSONObject()
        try {
            for (nutritionValue in nutritionValues) {
                nutritionValuesJson.put(nutritionValue.nutrient.nutrientNumber.toString(), nutritionValue.value.toString())
            }
        } catch (e: JSONException) {
            Logger.recordException(e)
        }

        return nutritionValuesJson
    }

    /**
     * Always writes the core columns, including brand, description, searchfield, image and
     * image_bitmap even when they are null. It is the inverse of fromCursor for the columns both
     * of them touch.
     */
    override fun toContentValues(foodDefinition: FoodDefinition): ContentValues {
        val values = ContentValues()
        Logger.logWithLoggerTag("foodlogin toContentValues inserting: " + foodDefinition.name)
        values.put("name", foodDefinition.name)
        values.put("brand", foodDefinition.brand)
        values.put("description", foodDefinition.description)
        values.put("searchfield", foodDefinition.searchField)
        values.put("image", foodDefinition.image)
        values.put("kcal", foodDefinition.kcal)
        values.put("nutrition_values", nutritionValuesToJson(foodDefinition.nutritionValues).toString())
        values.put("is_verified", if (foodDefinition.isVerified) 1 else 0)
        values.put("allowed_to_add_or_edit", if (foodDefinition.isAllowedToAddOrEdit) 1 else 0)
        values.put("dirty", if (foodDefinition.isDirty) 1 else 0)
        values.put("type", foodDefinition.type)
        values.put("timestamp_edit", foodDefinition.timestampEdit.toSeconds())
        values.put("image_bitmap", foodDefinition.imageBitmap)
        values.put("user_id_owner", foodDefinition.userIdOwner)
        values.put("club_ID", foodDefinition.clubId)
        values.put("deleted", if (foodDefinition.isDeleted) 1 else 0)

        // A localId of null or 0 counts as unset, and _id is left out of the values.
        if (foodDefinition.localId != null && foodDefinition.localId != 0L) {
            values.put("_id", foodDefinition.localId)
        }
        // These columns are only put when non-null. An update with these values therefore leaves
        // the stored column as it was instead of writing NULL.
        if (foodDefinition.remoteId != null) {
            values.put("id", foodDefinition.remoteId)
        }
        if (foodDefinition.urlId != null) {
            values.put("url_id", foodDefinition.urlId)
        }
        if (foodDefinition.groupCode != null) {
            values.put("group_code", foodDefinition.groupCode)
        }
        if (foodDefinition.dbId != null) {
            values.put("db_id", foodDefinition.dbId)
        }
        if (foodDefinition.mealProducts != null) {
            values.put("meal_products", foodDefinition.mealProducts)
        }
        // reported is only ever written as 1, so a false isReported leaves the stored column
        // untouched.
        if (foodDefinition.isReported) {
            values.put("reported", 1)
        }

        Logger.logWithLoggerTag("foodlogin toContentValues done: " + foodDefinition.name)
        return values
    }
}

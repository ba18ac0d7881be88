package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.domain.api.foodmeal.jsonmodel.FoodMealJsonModel
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel
import java.io.IOException
import app.crypto.DigestHelperUtils

class `FoodDefinitionJsonModel$$JsonObjectMapper` : JsonMapper<FoodDefinitionJsonModel>() {
    private val MEAL_PRODUCT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(FoodMealJsonModel::class.java)
    private val PORTION_JSON_MODEL_MAPPER = LoganSquare.mapperFor(FoodPortionJsonModel::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): FoodDefinitionJsonModel? {
        val instance = FoodDefinitionJsonModel()
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token.
        if (jsonParser.g() == null) {
            jsonParser.N()
        }
        // A non-object value, including a JSON null, is skipped and returns null.
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.P()
            return null
        }
        // Skipping children after each field keeps the parser on the object's own fields even when
        // a nested value was only partly consumed.
        while (jsonParser.N() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.f()
            jsonParser.N()
            parseField(instance, fieldName, jsonParser)
            jsonParser.P()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FoodDefinitionJsonModel, fieldName: String?, jsonParser: JsonParser) {
        // Keys not listed here are ignored, and the outer loop skips their values.
        when (fieldName) {
            "allowed_to_add_or_edit" -> instance.allowedToAddOrEdit = jsonParser.t()
            "barcodes" -> {
                // A null or non-array "barcodes" value throws, so the property can never become
                // null.
                if (jsonParser.g() != JsonToken.START_ARRAY) {
                    // The barcodes list does not accept null
                    throw NullPointerException()
                }
                val collection: MutableList<String?> =
                    ArrayList<String?>()
                while (jsonParser.N() != JsonToken.END_ARRAY) {
                    val item = jsonParser.H()
                    collection.add(item)
                }
                instance.barcodes = collection as List<String>
            }
            "brand" -> instance.brand = jsonParser.H()
            "club_id" -> instance.clubId = jsonParser.B()
            "db_id" -> instance.dbId = if (jsonParser.g() != JsonToken.VALUE_NULL) jsonParser.B() else null
            "deleted" -> instance.deleted = jsonParser.B()
            "description" -> instance.description = jsonParser.H()
            "group_code" -> instance.groupCode = if (jsonParser.g() != JsonToken.VALUE_NULL) jsonParser.B() else null
            "id" -> instance.id = jsonParser.H()
            "image" -> instance.image = jsonParser.H()
            "meal_products" -> {
                if (jsonParser.g() != JsonToken.START_OBJECT) {
                    // The meal products map does not accept null
                    throw NullPointerException()
                }
                val hashMap: HashMap<String, FoodMealJsonModel?> =
                    HashMap<String, FoodMealJsonModel?>()
                while (jsonParser.N() != JsonToken.END_OBJECT) {
                    // Each key is read before the parser moves onto its value. A null value is
                    // stored as a null entry instead of being dropped.
                    val mapKey = jsonParser.s()
                    jsonParser.N()
                    if (jsonParser.g() == JsonToken.VALUE_NULL) {
                        hashMap[mapKey] = null
                    } else {
                        hashMap[mapKey] = MEAL_PRODUCT_JSON_MODEL_MAPPER.parse(jsonParser)
                    }
                }
                instance.mealProducts = hashMap
            }
            "name" -> instance.name = jsonParser.H()
            "nutrition_values" -> {
                if (jsonParser.g() != JsonToken.START_OBJECT) {
                    // The nutrition values map does not accept null
                    throw NullPointerException()
                }
                val hashMap: HashMap<String, Float?> = HashMap<String, Float?>()
                while (jsonParser.N() != JsonToken.END_OBJECT) {
                    val mapKey = jsonParser.s()
                    jsonParser.N()
                    if (jsonParser.g() == JsonToken.VALUE_NULL) {
                        hashMap[mapKey] = null
                    } else {
                        // The inner null check can never match here, because the outer branch has
                        // already handled null.
                        hashMap[mapKey] =
                            if (jsonParser.g() == JsonToken.VALUE_NULL) null else jsonParser.z()
                    }
                }
                instance.nutritionValues = hashMap
            }
            "portions" -> {
                if (jsonParser.g() != JsonToken.START_OBJECT) {
                    // The portions map does not accept null
                    throw NullPointerException()
                }
                val hashMap: HashMap<String, FoodPortionJsonModel?> =
                    HashMap<String, FoodPortionJsonModel?>()
                while (jsonParser.N() != JsonToken.END_OBJECT) {
                    val mapKey = jsonParser.s()
                    jsonParser.N()
                    if (jsonParser.g() == JsonToken.VALUE_NULL) {
                        hashMap[mapKey] = null
                    } else {
                        hashMap[mapKey] = PORTION_JSON_MODEL_MAPPER.parse(jsonParser)
                    }
                }
                instance.portions = hashMap
            }
            "searchfield" -> instance.searchField = jsonParser.H()
            "timestamp_edit" -> instance.timestampEdit = jsonParser.B()
            "type" -> instance.type = jsonParser.B()
            "url_id" -> instance.urlId = jsonParser.H()
            "user_id_owner" -> instance.userIdOwner = jsonParser.B()
            "is_verified" -> instance.isVerified = jsonParser.t()
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: FoodDefinitionJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Optional fields are written only when they are non-null. Non-null fields and the three
        // maps are always written, even when a map is empty.
        if (writeStartAndEnd) {
            jsonGenerator.B()
        }
        jsonGenerator.d("allowed_to_add_or_edit", instance.allowedToAddOrEdit)
        val barcodes = instance.barcodes
        // Null barcodes are left out, so the array can be shorter than the list.
        val iterator: MutableIterator<*> = DigestHelperUtils.writeFieldAndIterate(jsonGenerator, "barcodes", barcodes)
        while (iterator.hasNext()) {
            val barcode = iterator.next() as String?
            if (barcode != null) {
                jsonGenerator.C(barcode)
            }
        }
        jsonGenerator.e()
        val brand = instance.brand
        if (brand != null) {
            jsonGenerator.E("brand", brand)
        }
        jsonGenerator.w("club_id", instance.clubId)
        val dbId = instance.dbId
        if (dbId != null) {
            jsonGenerator.w("db_id", dbId)
        }
        jsonGenerator.w("deleted", instance.deleted)
        val description = instance.description
        if (description != null) {
            jsonGenerator.E("description", description)
        }
        val groupCode = instance.groupCode
        if (groupCode != null) {
            jsonGenerator.w("group_code", groupCode)
        }
        jsonGenerator.E("id", instance.id)
        val image = instance.image
        if (image != null) {
            jsonGenerator.E("image", image)
        }
        jsonGenerator.g("meal_products")
        jsonGenerator.B()
        var hashMap: HashMap<String, FoodMealJsonModel?> = instance.mealProducts
        // A null map value writes its key with no value after it, so whether the output stays
        // valid depends on how the generator handles a field name with nothing following it.
        for ((key, value) in hashMap.entries) {
            jsonGenerator.g(key.toString())
            if (value != null) {
                MEAL_PRODUCT_JSON_MODEL_MAPPER.serialize(value, jsonGenerator, true)
            }
        }
        jsonGenerator.f()
        jsonGenerator.E("name", instance.name)
        jsonGenerator.g("nutrition_values")
        jsonGenerator.B()
        var hashMap1: HashMap<String, Float?> = instance.nutritionValues
        for ((key, value) in hashMap1.entries) {
            jsonGenerator.g(key.toString())
            if (value != null) {
                jsonGenerator.k(value)
            }
        }
        jsonGenerator.f()
        jsonGenerator.g("portions")
        jsonGenerator.B()
        var hashMap2: HashMap<String, FoodPortionJsonModel?> = instance.portions
        for ((key, value) in hashMap2.entries) {
            jsonGenerator.g(key.toString())
            if (value != null) {
                PORTION_JSON_MODEL_MAPPER.serialize(value, jsonGenerator, true)
            }
        }
        jsonGenerator.f()
        val searchField = instance.searchField
        if (searchField != null) {
            jsonGenerator.E("searchfield", searchField)
        }
        jsonGenerator.w("timestamp_edit", instance.timestampEdit)
        jsonGenerator.w("type", instance.type)
        jsonGenerator.E("url_id", instance.urlId)
        jsonGenerator.w("user_id_owner", instance.userIdOwner)
        // The names written here match the keys that parseField reads, so a serialised model
        // parses back into the same fields.
        jsonGenerator.d("is_verified", instance.isVerified)
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}

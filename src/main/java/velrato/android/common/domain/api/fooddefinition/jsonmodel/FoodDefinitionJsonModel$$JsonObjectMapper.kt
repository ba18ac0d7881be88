/*
 * Converts FoodDefinitionJsonModel to and from JSON with Jackson's streaming parser and generator
 * under LoganSquare. parse checks that the input is an object and hands every key to parseField.
 * parseField matches the JSON name, stores the value in the matching property and hands nested
 * meal-product and portion objects to their own mappers; unknown keys are ignored. serialize
 * writes the properties back under the same names. It leaves out null optional scalars but always
 * writes the three maps, the barcodes array and the non-null fields, in a fixed order that does
 * not follow the input.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.domain.api.foodmeal.jsonmodel.FoodMealJsonModel
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel
import java.io.IOException

class `FoodDefinitionJsonModel$$JsonObjectMapper` : JsonMapper<FoodDefinitionJsonModel>() {
    /**
     * Mappers for the values of the meal_products and portions maps, looked up once per mapper
     * instance and reused for every entry.
     */
    private val MEAL_PRODUCT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(FoodMealJsonModel::class.java)
    private val PORTION_JSON_MODEL_MAPPER = LoganSquare.mapperFor(FoodPortionJsonModel::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): FoodDefinitionJsonModel? {
        val instance = FoodDefinitionJsonModel()
        // Advances once if the parser has not moved yet, so this works both on a new parser and on
        // one already at START_OBJECT.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            // Input that is not an object, such as a JSON null, is skipped and parse returns null.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the rest of any object or array a field left unread, e.g. an unknown key
            // holding {"x":1}, so the next nextToken lands on the following key.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FoodDefinitionJsonModel, fieldName: String?, jsonParser: JsonParser) {
        // Keys with no branch do nothing here and are skipped by parse; the property keeps its
        // default.
        when (fieldName) {
            "allowed_to_add_or_edit" -> instance.allowedToAddOrEdit = jsonParser.getValueAsBoolean()
            "barcodes" -> {
                // A JSON null or any other non-array token ends the parse instead of setting an
                // empty list.
                if (jsonParser.currentToken() != JsonToken.START_ARRAY) {
                    // The barcodes list does not accept null
                    throw NullPointerException()
                }
                val collection: MutableList<String?> =
                    ArrayList<String?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Scalars are read as text and a null element stays in the list, so [123,
                    // null, "abc"] becomes ["123", null, "abc"].
                    val item = jsonParser.getValueAsString()
                    collection.add(item)
                }
                instance.barcodes = collection as List<String>
            }
            "brand" -> instance.brand = jsonParser.getValueAsString()
            "club_id" -> instance.clubId = jsonParser.getValueAsInt()
            "db_id" -> instance.dbId = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
            "deleted" -> instance.deleted = jsonParser.getValueAsInt()
            "description" -> instance.description = jsonParser.getValueAsString()
            "group_code" -> instance.groupCode = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
            "id" -> instance.id = jsonParser.getValueAsString()
            "image" -> instance.image = jsonParser.getValueAsString()
            "meal_products" -> {
                if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
                    // The meal products map does not accept null
                    throw NullPointerException()
                }
                val hashMap: HashMap<String, FoodMealJsonModel?> =
                    HashMap<String, FoodMealJsonModel?>()
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // Inside the object the current token is the field name, so getText returns
                    // the key, and nextToken then moves on to its value.
                    val mapKey = jsonParser.getText()
                    jsonParser.nextToken()
                    // A JSON null value is kept as a null entry under its key, not dropped.
                    if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                        hashMap[mapKey] = null
                    } else {
                        // A non-object value such as a number also parses to null here; a repeated
                        // key replaces the earlier entry.
                        hashMap[mapKey] = MEAL_PRODUCT_JSON_MODEL_MAPPER.parse(jsonParser)
                    }
                }
                instance.mealProducts = hashMap
            }
            "name" -> instance.name = jsonParser.getValueAsString()
            "nutrition_values" -> {
                if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
                    // The nutrition values map does not accept null
                    throw NullPointerException()
                }
                val hashMap: HashMap<String, Float?> = HashMap<String, Float?>()
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val mapKey = jsonParser.getText()
                    jsonParser.nextToken()
                    if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                        hashMap[mapKey] = null
                    } else {
                        // The value is read as a double and narrowed to Float, so 0.1 becomes the
                        // nearest float and a number beyond Float range becomes Infinity; a
                        // non-numeric string reads as 0.0.
                        hashMap[mapKey] =
                            if (jsonParser.currentToken() == JsonToken.VALUE_NULL) null else jsonParser.getValueAsDouble().toFloat()
                    }
                }
                instance.nutritionValues = hashMap
            }
            "portions" -> {
                if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
                    // The portions map does not accept null
                    throw NullPointerException()
                }
                val hashMap: HashMap<String, FoodPortionJsonModel?> =
                    HashMap<String, FoodPortionJsonModel?>()
                // Same key-and-value walk as meal_products, with each non-null value parsed by the
                // portion mapper.
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val mapKey = jsonParser.getText()
                    jsonParser.nextToken()
                    if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                        hashMap[mapKey] = null
                    } else {
                        hashMap[mapKey] = PORTION_JSON_MODEL_MAPPER.parse(jsonParser)
                    }
                }
                instance.portions = hashMap
            }
            "searchfield" -> instance.searchField = jsonParser.getValueAsString()
            "timestamp_edit" -> instance.timestampEdit = jsonParser.getValueAsInt()
            "type" -> instance.type = jsonParser.getValueAsInt()
            "url_id" -> instance.urlId = jsonParser.getValueAsString()
            "user_id_owner" -> instance.userIdOwner = jsonParser.getValueAsInt()
            "is_verified" -> instance.isVerified = jsonParser.getValueAsBoolean()
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: FoodDefinitionJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Output order comes from the statements below, not from the order in which keys were
        // read.
        jsonGenerator.writeBooleanField("allowed_to_add_or_edit", instance.allowedToAddOrEdit)
        val barcodes = instance.barcodes
        // barcodes is always written; null elements are dropped, so ["a", null] is written as
        // ["a"] and reads back with one element.
        jsonGenerator.writeArrayFieldStart("barcodes")
        val iterator = barcodes!!.iterator()
        while (iterator.hasNext()) {
            val barcode = iterator.next() as String?
            if (barcode != null) {
                jsonGenerator.writeString(barcode)
            }
        }
        jsonGenerator.writeEndArray()
        val brand = instance.brand
        // Nullable strings are written only when set, so a null brand leaves out the key and a
        // read back keeps the default null.
        if (brand != null) {
            jsonGenerator.writeStringField("brand", brand)
        }
        jsonGenerator.writeNumberField("club_id", instance.clubId)
        // dbId and groupCode are left out when null; on read back they stay null, matching their
        // explicit null handling in parseField.
        val dbId = instance.dbId
        if (dbId != null) {
            jsonGenerator.writeNumberField("db_id", dbId)
        }
        jsonGenerator.writeNumberField("deleted", instance.deleted)
        val description = instance.description
        if (description != null) {
            jsonGenerator.writeStringField("description", description)
        }
        val groupCode = instance.groupCode
        if (groupCode != null) {
            jsonGenerator.writeNumberField("group_code", groupCode)
        }
        // id, name and url_id can't be null and are always written; an empty value is written as
        // "".
        jsonGenerator.writeStringField("id", instance.id)
        val image = instance.image
        if (image != null) {
            jsonGenerator.writeStringField("image", image)
        }
        // All three maps are always written, so an empty map appears as {}; a null map value
        // becomes JSON null and parseField reads it back as a null entry.
        jsonGenerator.writeFieldName("meal_products")
        jsonGenerator.writeStartObject()
        var hashMap: HashMap<String, FoodMealJsonModel?> = instance.mealProducts
        // A null map value is written as a JSON null, which parseField reads back as a null entry.
        for ((key, value) in hashMap.entries) {
            jsonGenerator.writeFieldName(key.toString())
            if (value != null) {
                MEAL_PRODUCT_JSON_MODEL_MAPPER.serialize(value, jsonGenerator, true)
            } else {
                jsonGenerator.writeNull()
            }
        }
        jsonGenerator.writeEndObject()
        jsonGenerator.writeStringField("name", instance.name)
        jsonGenerator.writeFieldName("nutrition_values")
        jsonGenerator.writeStartObject()
        var hashMap1: HashMap<String, Float?> = instance.nutritionValues
        // Null values become JSON null and others a number, mirroring the null handling in
        // parseField.
        for ((key, value) in hashMap1.entries) {
            jsonGenerator.writeFieldName(key.toString())
            if (value != null) {
                jsonGenerator.writeNumber(value)
            } else {
                jsonGenerator.writeNull()
            }
        }
        jsonGenerator.writeEndObject()
        jsonGenerator.writeFieldName("portions")
        jsonGenerator.writeStartObject()
        var hashMap2: HashMap<String, FoodPortionJsonModel?> = instance.portions
        for ((key, value) in hashMap2.entries) {
            jsonGenerator.writeFieldName(key.toString())
            if (value != null) {
                PORTION_JSON_MODEL_MAPPER.serialize(value, jsonGenerator, true)
            } else {
                jsonGenerator.writeNull()
            }
        }
        jsonGenerator.writeEndObject()
        val searchField = instance.searchField
        if (searchField != null) {
            jsonGenerator.writeStringField("searchfield", searchField)
        }
        // Int fields have no null state and are always written, including a default of 0.
        jsonGenerator.writeNumberField("timestamp_edit", instance.timestampEdit)
        jsonGenerator.writeNumberField("type", instance.type)
        jsonGenerator.writeStringField("url_id", instance.urlId)
        jsonGenerator.writeNumberField("user_id_owner", instance.userIdOwner)
        jsonGenerator.writeBooleanField("is_verified", instance.isVerified)
        // The closing brace is written only if this call opened the object; with false the caller
        // writes both braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

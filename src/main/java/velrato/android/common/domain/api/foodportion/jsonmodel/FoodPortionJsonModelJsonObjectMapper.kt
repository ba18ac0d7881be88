/*
 * Reads a food portion object from a Jackson token stream into FoodPortionJsonModel and writes it
 * back under the same six keys: parse walks the fields and hands each value to parseField.
 */
package velrato.android.common.domain.api.foodportion.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves this mapper by the "$$JsonObjectMapper" class name suffix.
class `FoodPortionJsonModel$$JsonObjectMapper` : JsonMapper<FoodPortionJsonModel>() {

    override fun parse(jp: JsonParser): FoodPortionJsonModel? {
        val `instance` = FoodPortionJsonModel()
        // A fresh parser has no current token yet, so advance once before checking for the opening
        // brace.
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // Any non-object value, such as a JSON null or an array, is skipped and yields null
        // instead of a model.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(`instance`, fieldName, jp)
            // If the value was an object or array that parseField did not consume, this moves past
            // it so the next nextToken lands on the following field name.
            jp.skipChildren()
        }
        return `instance`
    }

    /**
     * Unknown keys match no branch and are ignored; a repeated key overwrites the earlier value.
     */
    override fun parseField(`instance`: FoodPortionJsonModel, fieldName: String?, jp: JsonParser) {
        if ("amount".equals(fieldName)) {
            `instance`.amount = jp.doubleValue
        }
        else if ("default".equals(fieldName)) {
            `instance`.isDefault = jp.booleanValue
        }
        else if ("id".equals(fieldName)) {
            `instance`.id = jp.intValue
        }
        else if ("name".equals(fieldName)) {
            `instance`.name = jp.valueAsString
        }
        else if ("unit".equals(fieldName)) {
            `instance`.unit = jp.valueAsString
        }
        else if ("weight".equals(fieldName)) {
            `instance`.weight = jp.intValue
        }
    }

    override fun serialize(`object`: FoodPortionJsonModel, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeNumberField("amount", `object`.amount)
        jgen.writeBooleanField("default", `object`.isDefault)
        jgen.writeNumberField("id", `object`.id)
        // A null name is left out rather than written as JSON null; unit cannot be null, so its
        // check always passes.
        if (`object`.name != null) {
            jgen.writeStringField("name", `object`.name)
        }
        if (`object`.unit != null) {
            jgen.writeStringField("unit", `object`.unit)
        }
        jgen.writeNumberField("weight", `object`.weight)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}

/*
 * Reads and writes FoodInstanceJsonModel as JSON through the Jackson streaming API, in the form
 * the LoganSquare JsonMapper base class expects. parse positions the parser on an object start,
 * then loops over fields: it reads each name, steps onto the value, hands it to parseField, and
 * skips whatever that value left unread. parseField matches snake_case keys to properties and
 * ignores unknown keys. serialize always writes the numeric fields, writes the two string ids only
 * when they are non-null, and adds the surrounding braces only when asked.
 */
package velrato.android.common.domain.api.foodinstance.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `FoodInstanceJsonModel$$JsonObjectMapper` : JsonMapper<FoodInstanceJsonModel>() {

    override fun parse(parser: JsonParser): FoodInstanceJsonModel? {
        val `instance` = FoodInstanceJsonModel()
        // A parser that has not been advanced yet has no current token, so one step is taken to
        // reach the first token of the input.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any non-object input gives null; skipChildren steps past an array value so the caller's
        // parser ends on that value's closing token.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(`instance`, fieldName, parser)
            // For a scalar value this does nothing; if a known key holds an object or array, or an
            // unknown key is seen, the whole nested value is skipped so the next nextToken lands
            // on the following field name.
            parser.skipChildren()
        }
        return `instance`
    }

    override fun parseField(`object`: FoodInstanceJsonModel, fieldName: String, parser: JsonParser) {
        if ("amount" == fieldName) {
            // Jackson's valueAsDouble and valueAsInt fall back to 0 when the token cannot be
            // converted, so a JSON null or text stores 0 rather than failing.
            `object`.amount = parser.valueAsDouble
        } else if ("client_id" == fieldName) {
            `object`.clientId = parser.valueAsString
        } else if ("date" == fieldName) {
            `object`.date = parser.valueAsInt
        } else if ("deleted" == fieldName) {
            `object`.deleted = parser.valueAsInt
        } else if ("eaten" == fieldName) {
            `object`.eaten = parser.valueAsInt
        } else if ("eattime" == fieldName) {
            `object`.eatTime = parser.valueAsInt
        } else if ("food_id" == fieldName) {
            `object`.foodId = parser.valueAsString
        } else if ("inst_id" == fieldName) {
            `object`.instId = parser.valueAsInt
        } else if ("portion_id" == fieldName) {
            `object`.portionId = parser.valueAsInt
        } else if ("timestamp_edit" == fieldName) {
            `object`.timestampEdit = parser.valueAsInt
        } else if ("weight" == fieldName) {
            `object`.weight = parser.valueAsDouble
        }
    }

    override fun serialize(`object`: FoodInstanceJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("amount", `object`.amount)
        // A null id is left out rather than written as JSON null, and parsing a missing key leaves
        // the property null.
        if (`object`.clientId != null) {
            generator.writeStringField("client_id", `object`.clientId!!)
        }
        generator.writeNumberField("date", `object`.date)
        generator.writeNumberField("deleted", `object`.deleted)
        generator.writeNumberField("eaten", `object`.eaten)
        generator.writeNumberField("eattime", `object`.eatTime)
        if (`object`.foodId != null) {
            generator.writeStringField("food_id", `object`.foodId!!)
        }
        generator.writeNumberField("inst_id", `object`.instId)
        generator.writeNumberField("portion_id", `object`.portionId)
        generator.writeNumberField("timestamp_edit", `object`.timestampEdit)
        generator.writeNumberField("weight", `object`.weight)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

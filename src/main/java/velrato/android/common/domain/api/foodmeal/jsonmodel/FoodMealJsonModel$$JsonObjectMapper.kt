/*
 * Reads and writes FoodMealJsonModel as a JSON object with the keys portion_id, amount and weight.
 * parse walks the object's fields and hands each value to parseField. It then skips any nested
 * structure that parseField left unread, so the loop stays on this object's keys. serialize writes
 * all three numbers every time.
 */
package velrato.android.common.domain.api.foodmeal.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `FoodMealJsonModel$$JsonObjectMapper` : JsonMapper<FoodMealJsonModel>() {

    override fun parse(parser: JsonParser): FoodMealJsonModel? {
        val instance = FoodMealJsonModel()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            // A value that is not an object, such as null or an array, is skipped whole and yields
            // no model.
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Keys other than these three are ignored and leave the zero defaults in place.
     */
    override fun parseField(model: FoodMealJsonModel, fieldName: String?, parser: JsonParser) {
        if ("portion_id" == fieldName) {
            model.portionId = parser.valueAsLong
        } else if ("amount" == fieldName) {
            model.amount = parser.valueAsDouble
        } else if ("weight" == fieldName) {
            model.weight = parser.valueAsDouble
        }
    }

    /**
     * With writeStartAndEnd false, the three fields go into an object the caller has already
     * opened.
     */
    override fun serialize(model: FoodMealJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("portion_id", model.portionId)
        generator.writeNumberField("amount", model.amount)
        generator.writeNumberField("weight", model.weight)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Converts NutritionHistoryItemJsonModel to and from JSON with Jackson's streaming parser and
 * generator, in LoganSquare's JsonMapper form. parse positions the parser on an object and walks
 * its field names, handing each value to parseField. parseField fills the five known keys and
 * ignores the rest. serialize writes the same keys, optionally wrapped in the object's braces.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `NutritionHistoryItemJsonModel$$JsonObjectMapper` : JsonMapper<NutritionHistoryItemJsonModel>() {

    override fun parse(jsonParser: JsonParser): NutritionHistoryItemJsonModel? {
        val instance = NutritionHistoryItemJsonModel()
        // A parser that has not yet been advanced has no current token, so it is moved onto the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // For non-object input, skipChildren skips a whole array subtree, and the method returns
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {

            val fieldName = jsonParser.currentName
            // Moves from the field name onto its value before parseField reads it.
            jsonParser.nextToken()

            this.parseField(instance, fieldName, jsonParser)

            // Skips any nested object or array left under the field, so the loop resumes at the
            // next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: NutritionHistoryItemJsonModel, fieldName: String?, jsonParser: JsonParser) {

        // With the literal on the left, a null field name matches no branch and is ignored.
        if ("calories_perc".equals(fieldName)) {
            // Jackson's getValueAsInt returns 0 when the value cannot be converted to an int.
            instance.caloriesPerc = jsonParser.valueAsInt

        } else if ("carbs_perc".equals(fieldName)) {
            instance.carbsPerc = jsonParser.valueAsInt

        } else if ("date".equals(fieldName)) {
            // A null or non-convertible value becomes an empty string, because the property is a
            // non-null String.
            instance.date = jsonParser.getValueAsString(null) ?: ""

        } else if ("fats_perc".equals(fieldName)) {
            instance.fatsPerc = jsonParser.valueAsInt

        } else if ("proteins_perc".equals(fieldName)) {
            instance.proteinsPerc = jsonParser.valueAsInt

        }
    }

    override fun serialize(jsonString: NutritionHistoryItemJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        jsonGenerator.writeNumberField("calories_perc", jsonString.caloriesPerc)

        jsonGenerator.writeNumberField("carbs_perc", jsonString.carbsPerc)

        if (jsonString.date != null) {
            jsonGenerator.writeStringField("date", jsonString.date)
        }
        jsonGenerator.writeNumberField("fats_perc", jsonString.fatsPerc)

        jsonGenerator.writeNumberField("proteins_perc", jsonString.proteinsPerc)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

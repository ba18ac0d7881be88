/*
 * LoganSquare mapper for one opening period. It hands the key loop to ClubJsonReading.readObject
 * and reads day, open and close in parseField; serialize writes the same three keys.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubOpeningPeriodJsonModel$$JsonObjectMapper` : JsonMapper<ClubOpeningPeriodJsonModel>() {

    override fun parse(parser: JsonParser): ClubOpeningPeriodJsonModel? {
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // The object check is made here as well, so a non-object value returns null instead of an
        // empty period.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        val instance = ClubOpeningPeriodJsonModel()
        ClubJsonReading.readObject(parser) { name, p -> parseField(instance, name, p) }
        return instance
    }

    /**
     * Unknown keys fall through. A non-numeric day reads as 0, and a null open or close reads as
     * an empty string.
     */
    override fun parseField(model: ClubOpeningPeriodJsonModel, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "day" -> model.day = parser.valueAsInt
            "open" -> model.open = parser.getValueAsString("")
            "close" -> model.close = parser.getValueAsString("")
        }
    }

    override fun serialize(model: ClubOpeningPeriodJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("day", model.day)
        generator.writeStringField("open", model.open)
        generator.writeStringField("close", model.close)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Reads and writes ClubServiceJsonModel by hand for LoganSquare. parse moves onto the first token
 * if needed and returns null for any value that is not an object. Otherwise it passes each field
 * name and the parser to parseField through ClubJsonReading.readObject. serialize writes the three
 * strings in a fixed order and adds the braces only when writeStartAndEnd is true.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubServiceJsonModel$$JsonObjectMapper` : JsonMapper<ClubServiceJsonModel>() {

    override fun parse(parser: JsonParser): ClubServiceJsonModel? {
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        val instance = ClubServiceJsonModel()
        ClubJsonReading.readObject(parser) { name, p -> parseField(instance, name, p) }
        return instance
    }

    override fun parseField(model: ClubServiceJsonModel, fieldName: String?, parser: JsonParser) {
        // Unknown keys leave the model unchanged, and a JSON null becomes an empty string because
        // getValueAsString falls back to its default.
        when (fieldName) {
            "service_id" -> model.service_id = parser.getValueAsString("")
            "icon" -> model.icon = parser.getValueAsString("")
            "text" -> model.text = parser.getValueAsString("")
        }
    }

    override fun serialize(model: ClubServiceJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeStringField("service_id", model.service_id)
        generator.writeStringField("icon", model.icon)
        generator.writeStringField("text", model.text)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

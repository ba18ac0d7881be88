/*
 * Converts ClubGoalJsonModel to and from JSON with Jackson streaming calls. parse walks the tokens
 * of one object and hands each key to parseField, with the parser already on that key's value, and
 * parseField sets the matching property. serialize writes the properties back under the same
 * snake-case keys.
 */
package velrato.android.common.domain.api.clubgoal

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ClubGoalJsonModel$$JsonObjectMapper` : JsonMapper<ClubGoalJsonModel>() {

    override fun parse(parser: JsonParser): ClubGoalJsonModel? {
        val instance = ClubGoalJsonModel()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any value other than an object, such as a JSON null, is skipped whole and yields null
        // instead of a model.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any array or object value that parseField left unread, so the next nextToken
            // lands on the following key.
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Keys not listed here are ignored, so the model keeps its defaults for them; the JSON key
     * technical_name maps to technicalName.
     */
    override fun parseField(model: ClubGoalJsonModel, fieldName: String?, parser: JsonParser) {
        if ("enabled" == fieldName) {
            model.enabled = parser.valueAsBoolean
        } else if ("id" == fieldName) {
            model.id = parser.valueAsLong
        } else if ("name" == fieldName) {
            model.name = parser.valueAsString
        } else if ("order" == fieldName) {
            model.order = parser.valueAsLong
        } else if ("technical_name" == fieldName) {
            model.technicalName = parser.valueAsString
        }
    }

    override fun serialize(model: ClubGoalJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeBooleanField("enabled", model.enabled)
        generator.writeNumberField("id", model.id)
        var value = model.name
        if (value != null) {
            generator.writeStringField("name", value)
        }
        generator.writeNumberField("order", model.order)
        value = model.technicalName
        if (value != null) {
            generator.writeStringField("technical_name", value)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

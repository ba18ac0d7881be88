/*
 * Reads and writes one install object with the streaming Jackson API for LoganSquare. Parse walks
 * the object key by key and hands each value to parseField, and serialize writes the three fields
 * back under the same keys.
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `InstallAvailableForSwapJsonModel$$JsonObjectMapper` : JsonMapper<InstallAvailableForSwapJsonModel>() {

    override fun parse(parser: JsonParser): InstallAvailableForSwapJsonModel? {
        val instance = InstallAvailableForSwapJsonModel()
        // A parser at the very start of input has no current token yet, so it is advanced once.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Steps over an object or array value that parseField did not read, so the loop
            // resumes at the next key.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(model: InstallAvailableForSwapJsonModel, fieldName: String?, parser: JsonParser) {
        if ("id" == fieldName) {
            model.id = parser.valueAsLong
        } else if ("device_name" == fieldName) {
            // A JSON null or nested value reads as an empty string here, and a non-numeric id
            // reads as 0.
            model.deviceName = parser.getValueAsString("")
        } else if ("device_id" == fieldName) {
            model.deviceId = parser.getValueAsString("")
        }
    }

    override fun serialize(model: InstallAvailableForSwapJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("id", model.id)
        generator.writeStringField("device_name", model.deviceName)
        generator.writeStringField("device_id", model.deviceId)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Reads and writes ScheduleJsonModel with a Jackson streaming parser and generator. parse walks
 * one JSON object key by key and hands each value to parseField, which sets the matching property
 * and ignores unknown keys. serialize writes the four properties back under the same keys.
 */
package velrato.android.aldeno.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ScheduleJsonModel$$JsonObjectMapper` : JsonMapper<ScheduleJsonModel>() {

    override fun parse(jsonParser: JsonParser): ScheduleJsonModel? {
        var instance: ScheduleJsonModel? = ScheduleJsonModel()
        // A fresh parser has no current token yet, so it advances once to reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as an array or a bare number, is skipped whole and yields
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips a nested object or array under a key that parseField did not consume, so the
            // next token read is a field name; scalar values are left as they are.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ScheduleJsonModel?, fieldName: String?, jsonParser: JsonParser) {
        if ("deleted" == fieldName) {
            instance!!.deleted = jsonParser.valueAsInt
        } else if ("name" == fieldName) {
            instance!!.name = jsonParser.valueAsString
        } else if ("order" == fieldName) {
            instance!!.order = jsonParser.valueAsInt
        } else if ("schedule_id" == fieldName) {
            instance!!.scheduleId = jsonParser.valueAsLong
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: ScheduleJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("deleted", instance.deleted)
        val name: String? = instance.name
        if (name != null) {
            jsonGenerator.writeStringField("name", name)
        }
        jsonGenerator.writeNumberField("order", instance.order)
        jsonGenerator.writeNumberField("schedule_id", instance.scheduleId)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

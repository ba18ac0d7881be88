/*
 * Converts heart-rate samples between JSON objects and HeartRateJsonModel instances on top of
 * Jackson's streaming parser and generator, as a LoganSquare JsonMapper. parse walks the object
 * one field at a time and hands each value to parseField, which fills only "hr" and "ts" and
 * ignores every other key. serialize writes both fields.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Maps a heart-rate sample to and from a JSON object with keys "hr" (beats) and "ts" (seconds since the session start),
 * e.g. {"hr":72,"ts":1000}.
 */
class `HeartRateJsonModel$$JsonObjectMapper` : JsonMapper<HeartRateJsonModel>() {
    override fun parse(jp: JsonParser): HeartRateJsonModel? {
        val instance = HeartRateJsonModel()
        // A parser that has not been advanced yet has no current token, so it is first moved onto
        // the first token before the object check.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as an array or a scalar, is skipped whole and null
        // is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // After an unknown key whose value is an object or array, this consumes the nested
            // content so the loop resumes at the next field name; on scalars it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: HeartRateJsonModel, fieldName: String?, jp: JsonParser) {
        if ("hr" == fieldName) {
            instance.value = jp.getValueAsInt()
        } else if ("ts" == fieldName) {
            instance.time_offset = jp.getValueAsLong()
        }
    }

    override fun serialize(instance: HeartRateJsonModel, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these two fields into an object it has already opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeNumberField("hr", instance.value)
        jgen.writeNumberField("ts", instance.time_offset)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

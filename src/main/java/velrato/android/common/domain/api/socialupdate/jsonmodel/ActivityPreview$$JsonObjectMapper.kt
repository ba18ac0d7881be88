/*
 * Converts ActivityPreview objects to and from JSON with a streaming Jackson parser and generator,
 * as a LoganSquare mapper. parse puts the parser on an object, then hands each key and its value
 * to parseField. parseField copies known keys into the matching property and ignores the rest.
 * serialize writes the properties back under the same snake_case keys, writing the number fields
 * every time and the string fields only when they are non-null.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ActivityPreview$$JsonObjectMapper` : JsonMapper<ActivityPreview>() {
    override fun parse(jsonParser: JsonParser): ActivityPreview? {
        val instance = ActivityPreview()
        // A fresh parser has no current token yet, so this steps onto the first one; a parser
        // already on the object's start is used as it is.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            // For a value that is not an object, skipChildren consumes a whole array (it does
            // nothing for a scalar), so the stream stays aligned for the caller when null comes
            // back.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName()
            // Each pass starts on a FIELD_NAME, and this step moves onto its value before
            // parseField reads it.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any object or array value that parseField did not read, such as one under an
            // unknown key; for a scalar it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ActivityPreview, fieldName: String, jsonParser: JsonParser) {
        if ("act_id" == fieldName) {
            instance.actId = jsonParser.getValueAsInt()
        } else if ("duration" == fieldName) {
            instance.duration = jsonParser.getValueAsInt()
        } else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString()
        } else if ("reps" == fieldName) {
            // reps is read as text, so a JSON number 12 is stored as "12".
            instance.reps = jsonParser.getValueAsString()
        } else if ("steps" == fieldName) {
            instance.steps = jsonParser.getValueAsInt()
        } else if ("thumb" == fieldName) {
            instance.thumb = jsonParser.getValueAsString()
        } else if ("thumb_female" == fieldName) {
            instance.thumbFemale = jsonParser.getValueAsString()
        } else if ("type" == fieldName) {
            instance.type = jsonParser.getValueAsString()
        }
    }

    override fun serialize(
        instance: ActivityPreview,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Example: an instance with only type set to "run" writes
        // {"act_id":0,"duration":0,"reps":"","steps":0,"type":"run"}, because reps defaults to an
        // empty string and so passes its null check.
        jsonGenerator.writeNumberField("act_id", instance.actId)
        jsonGenerator.writeNumberField("duration", instance.duration)
        if (instance.name != null) {
            jsonGenerator.writeStringField("name", instance.name)
        }
        if (instance.reps != null) {
            jsonGenerator.writeStringField("reps", instance.reps)
        }
        jsonGenerator.writeNumberField("steps", instance.steps)
        if (instance.thumb != null) {
            jsonGenerator.writeStringField("thumb", instance.thumb)
        }
        if (instance.thumbFemale != null) {
            jsonGenerator.writeStringField("thumb_female", instance.thumbFemale)
        }
        if (instance.type != null) {
            jsonGenerator.writeStringField("type", instance.type)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

package velrato.android.common.domain.api.socialupdate.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ActivityPreview$$JsonObjectMapper` : JsonMapper<ActivityPreview>() {
    /**
     * Returns null instead of throwing when the current token is not the start of an object, so
     * callers must handle a null preview.
     */
    override fun parse(jsonParser: JsonParser): ActivityPreview? {
        val instance = ActivityPreview()
        if (jsonParser.g() == null) {
            jsonParser.N()
        }
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.P()
            return null
        }
        // Each pass reads one key, moves onto its value, stores it, then advances so the next pass
        // lands on the following key.
        while (jsonParser.N() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.f()
            jsonParser.N()
            parseField(instance, fieldName, jsonParser)
            jsonParser.P()
        }
        return instance
    }

    /**
     * Keys not listed here are ignored, so their fields keep the defaults: 0 for counts, null or
     * "" for text.
     */
    override fun parseField(instance: ActivityPreview, fieldName: String, jsonParser: JsonParser) {
        if ("act_id" == fieldName) {
            instance.actId = jsonParser.B()
        } else if ("duration" == fieldName) {
            instance.duration = jsonParser.B()
        } else if ("name" == fieldName) {
            instance.name = jsonParser.H()
        } else if ("reps" == fieldName) {
            instance.reps = jsonParser.H()
        } else if ("steps" == fieldName) {
            instance.steps = jsonParser.B()
        } else if ("thumb" == fieldName) {
            instance.thumb = jsonParser.H()
        } else if ("thumb_female" == fieldName) {
            instance.thumbFemale = jsonParser.H()
        } else if ("type" == fieldName) {
            instance.type = jsonParser.H()
        }
    }

    override fun serialize(
        instance: ActivityPreview,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields into an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.B()
        }
        jsonGenerator.w("act_id", instance.actId)
        jsonGenerator.w("duration", instance.duration)
        // Null text is left out, so it reads back as the default. Numbers are always written, so a
        // missing number and 0 look the same after a round trip.
        if (instance.name != null) {
            jsonGenerator.E("name", instance.name)
        }
        if (instance.reps != null) {
            jsonGenerator.E("reps", instance.reps)
        }
        jsonGenerator.w("steps", instance.steps)
        if (instance.thumb != null) {
            jsonGenerator.E("thumb", instance.thumb)
        }
        if (instance.thumbFemale != null) {
            jsonGenerator.E("thumb_female", instance.thumbFemale)
        }
        if (instance.type != null) {
            jsonGenerator.E("type", instance.type)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}

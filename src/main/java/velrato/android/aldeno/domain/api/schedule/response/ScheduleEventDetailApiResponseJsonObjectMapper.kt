/*
 * Maps a schedule event detail response to and from JSON with LoganSquare and Jackson streaming.
 * Unlike the list responses, result is a single event object. parseField hands its value straight
 * to the element mapper, and serialize writes the field name and then lets that mapper write the
 * whole object with its braces. Keys other than result go to the base response mapper in both
 * directions.
 */
package velrato.android.aldeno.domain.api.schedule.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.schedule.ScheduleEventJsonModel

class `ScheduleEventDetailApiResponse$$JsonObjectMapper` : JsonMapper<ScheduleEventDetailApiResponse>() {
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ScheduleEventJsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ScheduleEventJsonModel>>() {})


    override fun parse(jp: JsonParser): ScheduleEventDetailApiResponse? {
        val instance = ScheduleEventDetailApiResponse()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            // Any top-level value that is not an object, such as null or an array, yields null.
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(obj: ScheduleEventDetailApiResponse, fieldName: String,
                            jp: JsonParser) {
        if ("result" == fieldName) {
            // No array check is made here; the value under result, whatever its type, goes
            // straight to the element mapper.
            obj.result = ScheduleEventJsonModelMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    override fun serialize(obj: ScheduleEventDetailApiResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // A null result omits the key, and the base fields are still written after it.
        if (obj.result != null) {
            jgen.writeFieldName("result")
            ScheduleEventJsonModelMapper.serialize(obj.result, jgen, true)
        }
        parentObjectMapper.serialize(obj, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val ScheduleEventJsonModelMapper = LoganSquare.mapperFor(ScheduleEventJsonModel::class.java)
    }
}

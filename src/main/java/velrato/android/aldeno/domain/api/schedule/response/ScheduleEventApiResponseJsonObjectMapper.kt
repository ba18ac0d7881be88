/*
 * Reads and writes the JSON for a schedule event list response with LoganSquare and Jackson
 * streaming. parse accepts only an object, loops over its keys and lets parseField place each
 * value. The result key becomes a list of event models built through a single element mapper kept
 * in the companion object, and any other key is passed to the base response mapper. serialize
 * writes the result array, when there is one, ahead of the base fields.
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

class `ScheduleEventApiResponse$$JsonObjectMapper` : JsonMapper<ScheduleEventApiResponse>() {
    /**
     * The anonymous ParameterizedType subclass keeps the generic argument at runtime, so
     * LoganSquare can look up the base mapper for event models. It is fetched once for each mapper
     * instance.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ScheduleEventJsonModel>> = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ScheduleEventJsonModel>>() {})


    override fun parse(jp: JsonParser): ScheduleEventApiResponse? {
        val instance = ScheduleEventApiResponse()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(obj: ScheduleEventApiResponse, fieldName: String?, jp: JsonParser) {
        if ("result" == fieldName) {
            if (jp.currentToken != JsonToken.START_ARRAY) {
                // result is non-null, so a value that is not an array is rejected
                throw NullPointerException()
            } else {
                val list = java.util.ArrayList<ScheduleEventJsonModel>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(ScheduleEventJsonModelMapper.parse(jp))
                }
                obj.result = list
            }
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    override fun serialize(obj: ScheduleEventApiResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val result = obj.result
        if (result != null) {
            // The field name and opening bracket are written before iteration starts. When result
            // is null, the key is left out of the output entirely rather than written as null.
            val wm: Iterator<ScheduleEventJsonModel?> = run { jgen.writeFieldName("result"); jgen.writeStartArray(); result.iterator() }
            while (wm.hasNext()) {
                val listMember = wm.next()
                if (listMember != null) {
                    ScheduleEventJsonModelMapper.serialize(listMember, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        parentObjectMapper.serialize(obj, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        /**
         * Shared by every instance of this mapper, for both parsing and writing.
         */
        private val ScheduleEventJsonModelMapper = LoganSquare.mapperFor(ScheduleEventJsonModel::class.java)
    }
}

/*
 * Maps a schedule API response to and from JSON with LoganSquare, streaming through Jackson. Only
 * the result key is handled here, as a list of schedule models that one element mapper in the
 * companion object reads and writes. All other keys go to a mapper for the base response type in
 * both directions. parse expects an object and returns null for anything else, and serialize
 * writes either its own braces or only the fields, as the caller asks.
 */
package velrato.android.aldeno.domain.api.schedule.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.schedule.ScheduleJsonModel
import java.io.IOException

class `ScheduleApiResponse$$JsonObjectMapper` : JsonMapper<ScheduleApiResponse>() {
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ScheduleJsonModel>> = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ScheduleJsonModel>>() {})


    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ScheduleApiResponse? {
        val instance = ScheduleApiResponse()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Example: a top-level null or [1,2] is skipped whole, and parse returns null instead of
        // an empty response.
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

    override fun parseField(obj: ScheduleApiResponse, fieldName: String?,
                            jp: JsonParser) {
        if ("result" == fieldName) {
            if (jp.currentToken != JsonToken.START_ARRAY) {
                // result is non-null, so a value that is not an array is rejected
                throw NullPointerException()
            } else {
                val list = ArrayList<ScheduleJsonModel>()
                // Each step moves onto the next element's first token before the element mapper
                // reads it. An empty array [] ends at once and stores an empty list.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(ScheduleJsonModelMapper.parse(jp))
                }
                obj.result = list
            }
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: ScheduleApiResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val result = obj.result
        if (result != null) {
            val wm: Iterator<ScheduleJsonModel?> = run { jgen.writeFieldName("result"); jgen.writeStartArray(); result.iterator() }
            while (wm.hasNext()) {
                val listMember = wm.next()
                // Null entries in the list are skipped, so the written array can be shorter than
                // result.
                if (listMember != null) {
                    ScheduleJsonModelMapper.serialize(listMember, jgen, true)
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
        private val ScheduleJsonModelMapper = LoganSquare.mapperFor(ScheduleJsonModel::class.java)
    }
}

/*
 * Reads and writes the four status fields of a BaseApiResponse with a Jackson streaming parser and
 * generator, following LoganSquare's JsonMapper contract. The constructor registers this instance
 * in the shared mapper map before asking LoganSquare for the model-type mapper. parse walks one
 * JSON object field by field and passes each value to parseField, which copies only the four known
 * names. serialize writes the same fields back, optionally wrapped in object braces.
 */
package velrato.android.common.data.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `BaseApiResponse$$JsonObjectMapper`<JsonModelType>(selfType: ParameterizedType<*>, modelType: ParameterizedType<*>, map: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>) : JsonMapper<BaseApiResponse<JsonModelType>>() {
    private val modelMapper: JsonMapper<JsonModelType>

    init {
        // Registering first means a lookup of selfType through the same map during the mapperFor
        // call below finds this instance.
        map.put(selfType, this)
        modelMapper = LoganSquare.mapperFor(modelType, map) as JsonMapper<JsonModelType>
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): BaseApiResponse<JsonModelType>? {
        val `object` = BaseApiResponse<JsonModelType>()
        // A fresh parser has no current token yet, so advancing once puts it on the first token
        // before the START_OBJECT check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any input other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty response.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
            // For an object or array value this steps over its contents, so the next nextToken
            // lands on the following field name or END_OBJECT; scalar values need no skipping.
            jsonParser.skipChildren()
        }
        return `object`
    }

    @Throws(IOException::class)
    override fun parseField(`object`: BaseApiResponse<JsonModelType>, fieldName: String?, jsonParser: JsonParser) {
        // Unknown field names match no branch and leave the object unchanged; their values are
        // then discarded by the skipChildren in parse.
        if ("result_count" == fieldName) {
            `object`.result_count = jsonParser.valueAsLong
        } else if ("statuscode" == fieldName) {
            `object`.statuscode = jsonParser.valueAsInt
        } else if ("statusmessage" == fieldName) {
            `object`.statusmessage = jsonParser.getValueAsString(null)
        } else if ("timestamp" == fieldName) {
            `object`.timestamp = jsonParser.valueAsLong
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: BaseApiResponse<JsonModelType>, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("result_count", `object`.result_count)
        jsonGenerator.writeNumberField("statuscode", `object`.statuscode)
        if (`object`.statusmessage != null) {
            jsonGenerator.writeStringField("statusmessage", `object`.statusmessage)
        }
        jsonGenerator.writeNumberField("timestamp", `object`.timestamp)
        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}

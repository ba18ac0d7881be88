package velrato.android.common.data.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

/**
 * Mapper for the generic response envelope, built per model type.
 */
class `BaseApiResponse$$JsonObjectMapper`<JsonModelType>(selfType: ParameterizedType<*>, modelType: ParameterizedType<*>, map: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>) : JsonMapper<BaseApiResponse<JsonModelType>>() {
    private val modelMapper: JsonMapper<JsonModelType>

    init {
        // Registers itself before resolving the model mapper, so a model type that refers back to
        // this envelope finds this mapper instead of building it again without end.
        map.put(selfType, this)
        modelMapper = LoganSquare.mapperFor(modelType, map) as JsonMapper<JsonModelType>
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): BaseApiResponse<JsonModelType>? {
        // Starts with the defaults: zero counts, zero timestamp and an empty status message.
        val `object` = BaseApiResponse<JsonModelType>()
        if (jsonParser.g() == null) {
            jsonParser.N()
        }
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.P()
            // Input that is not a JSON object gives null rather than an exception.
            return null
        }
        while (jsonParser.N() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.f()
            jsonParser.N()
            // Each field name is read before its value and handed to parseField.
            parseField(`object`, fieldName, jsonParser)
            jsonParser.P()
        }
        return `object`
    }

    @Throws(IOException::class)
    override fun parseField(`object`: BaseApiResponse<JsonModelType>, fieldName: String?, jsonParser: JsonParser) {
        if ("result_count" == fieldName) {
            `object`.result_count = jsonParser.E()
        } else if ("statuscode" == fieldName) {
            `object`.statuscode = jsonParser.B()
        } else if ("statusmessage" == fieldName) {
            `object`.statusmessage = jsonParser.H()
        } else if ("timestamp" == fieldName) {
            `object`.timestamp = jsonParser.E()
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: BaseApiResponse<JsonModelType>, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.B()
        }
        // Fields are always written in this fixed order; results are not written here.
        jsonGenerator.writeNumberField("result_count", `object`.result_count)
        jsonGenerator.writeNumberField("statuscode", `object`.statuscode)
        if (`object`.statusmessage != null) {
            jsonGenerator.writeStringField("statusmessage", `object`.statusmessage)
        }
        jsonGenerator.writeNumberField("timestamp", `object`.timestamp)
        if (writeStartAndEndObject) {
            jsonGenerator.f()
        }
    }
}

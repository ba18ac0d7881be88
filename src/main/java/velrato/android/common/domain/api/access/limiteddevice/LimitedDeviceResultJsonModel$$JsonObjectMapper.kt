/*
 * Reads and writes the object around the device list. The "results" value is handed whole to the
 * list mapper, and every other key is skipped.
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LimitedDeviceResultJsonModel$$JsonObjectMapper` : JsonMapper<LimitedDeviceResultJsonModel>() {

    companion object {
        private val listMapper = LoganSquare.mapperFor(LimitedDeviceListJsonModel::class.java)
    }

    override fun parse(parser: JsonParser): LimitedDeviceResultJsonModel? {
        val instance = LimitedDeviceResultJsonModel()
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
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(model: LimitedDeviceResultJsonModel, fieldName: String?, parser: JsonParser) {
        if ("results" == fieldName) {
            // The list mapper already stands on the value token, so it does not advance. A value
            // that is not an object, such as null, is skipped and gives null.
            model.results = listMapper.parse(parser)
        }
    }

    override fun serialize(model: LimitedDeviceResultJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val results = model.results
        // A null results is left out entirely. Otherwise the key is written first, and the list
        // mapper opens and closes the nested object itself.
        if (results != null) {
            generator.writeFieldName("results")
            listMapper.serialize(results, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

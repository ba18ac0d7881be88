/*
 * Reads and writes the "installs" array by delegating each element to the install mapper, which is
 * looked up once in the companion object. Other keys are ignored on parse, and serialize writes
 * only "installs".
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LimitedDeviceListJsonModel$$JsonObjectMapper` : JsonMapper<LimitedDeviceListJsonModel>() {

    companion object {
        private val installMapper = LoganSquare.mapperFor(InstallAvailableForSwapJsonModel::class.java)
    }

    override fun parse(parser: JsonParser): LimitedDeviceListJsonModel? {
        val instance = LimitedDeviceListJsonModel()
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

    override fun parseField(model: LimitedDeviceListJsonModel, fieldName: String?, parser: JsonParser) {
        if ("installs" == fieldName) {
            // Anything other than an array, including a JSON null, stores null rather than an
            // empty list.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<InstallAvailableForSwapJsonModel>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // The install mapper leaves the parser on the element's closing brace, so
                    // nextToken moves to the next element. An element that is not an object parses
                    // to null and is dropped. Example: [{...}, 5, {...}] yields two installs.
                    installMapper.parse(parser)?.let { list.add(it) }
                }
                model.installs = list
            } else {
                model.installs = null
            }
        }
    }

    override fun serialize(model: LimitedDeviceListJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val list = model.installs
        // A null list omits the key, while an empty one writes "installs": [].
        if (list != null) {
            generator.writeArrayFieldStart("installs")
            for (install in list) {
                installMapper.serialize(install, generator, true)
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Converts between JSON and ClubAppSettingsApiResponse through LoganSquare over Jackson's
 * streaming parser and generator. Only the "result" array is handled here, with each element
 * passed to the ClubAppSettingsJsonModel mapper. Every other field goes to the mapper for the
 * parameterized BaseApiResponse parent, which reads and writes the inherited fields. parse walks
 * the object one field at a time and relies on parseField leaving the parser on the value's own
 * tokens. serialize writes the result array first and then lets the parent add its fields to the
 * same open object.
 */
package velrato.android.common.domain.api.clubsettings.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel


import java.util.ArrayList

class `ClubAppSettingsApiResponse$$JsonObjectMapper` : JsonMapper<ClubAppSettingsApiResponse>() {
    /**
     * Resolved once per mapper; the anonymous ParameterizedType subclass carries the generic
     * argument, so LoganSquare can find the mapper for BaseApiResponse of
     * ClubAppSettingsJsonModel.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ClubAppSettingsJsonModel>> =
        LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ClubAppSettingsJsonModel>>() {})
    private val clubAppSettingsJsonModelMapper = LoganSquare.mapperFor(ClubAppSettingsJsonModel::class.java)

    override fun parse(jsonParser: JsonParser): ClubAppSettingsApiResponse? {
        val instance = ClubAppSettingsApiResponse()
        // A parser that has not started yet has no current token, so it is moved onto the first
        // one; a parser already on a token, as when this object is nested, stays where it is.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // gives null instead of an empty instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an object or array value that the field handler left unread, so the next
            // nextToken lands on a field name or the closing brace; after a parsed result array it
            // has nothing left to skip.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ClubAppSettingsApiResponse, fieldName: String, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            if (jsonParser.currentToken() != JsonToken.START_ARRAY) {
                // The result list is non-null, so a non-array value cannot be stored
                throw NullPointerException()
            }
            val collection1 = ArrayList<ClubAppSettingsJsonModel>()
            // Each nextToken moves onto the next element's start; an empty array ends at once and
            // stores an empty list.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                collection1.add(this.clubAppSettingsJsonModelMapper.parse(jsonParser))
            }
            instance.result = collection1
        } else {
            // Names other than "result" go to the parent mapper, which handles the BaseApiResponse
            // fields.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ClubAppSettingsApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val result = `object`.result
        if (result != null) {
            jsonGenerator.writeArrayFieldStart("result")
            val iterator = result!!.iterator()
            while (iterator.hasNext()) {
                // Elements are taken as nullable, so a null entry is left out of the written
                // array.
                val clubAppSettingsJsonModel = iterator.next() as ClubAppSettingsJsonModel?
                if (clubAppSettingsJsonModel != null) {
                    this.clubAppSettingsJsonModelMapper.serialize(clubAppSettingsJsonModel, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // false makes the parent write its fields into the object opened here, after the result
        // array, instead of nesting a new object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes ClubV1ApiResponse JSON by streaming tokens. parse enters one object and, for
 * each key, moves onto its value and calls parseField. The result key is filled here as a list of
 * ClubV1JsonModel items through the mapper LoganSquare returns for that class, and every other key
 * goes to the mapper for BaseApiResponse<ClubV1JsonModel>. serialize mirrors this, writing result
 * first and then the parent's fields into the same object.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel

class `ClubV1ApiResponse$$JsonObjectMapper` : JsonMapper<ClubV1ApiResponse>() {

    companion object {
        private val clubV1JsonModelMapper = LoganSquare.mapperFor(ClubV1JsonModel::class.java)
    }

    /**
     * Built from a ParameterizedType so LoganSquare can look up the mapper for the generic parent
     * together with its ClubV1JsonModel argument.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ClubV1JsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ClubV1JsonModel>>() {})

    override fun parse(parser: JsonParser): ClubV1ApiResponse? {
        val instance = ClubV1ApiResponse()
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
            // Skips any nested content that parseField did not read, such as a result given as an
            // object, so the loop resumes at the next key.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(response: ClubV1ApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<ClubV1JsonModel>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(clubV1JsonModelMapper.parse(parser))
                }
                response.result = list
            }
            // result is non-null, so anything other than an array keeps the default list
        } else {
            parentObjectMapper.parseField(response, fieldName, parser)
        }
    }

    override fun serialize(response: ClubV1ApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val list = response.result
        if (list != null) {
            generator.writeArrayFieldStart("result")
            val lsoniter = list!!.iterator()
            while (lsoniter.hasNext()) {
                val clubV1JsonModel = lsoniter.next() as ClubV1JsonModel?
                if (clubV1JsonModel != null) {
                    clubV1JsonModelMapper.serialize(clubV1JsonModel, generator, true)
                }
            }
            generator.writeEndArray()
        }

        // Passing writeStartAndEnd as false puts the parent's fields inside the object opened
        // above instead of a nested one.
        parentObjectMapper.serialize(response, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

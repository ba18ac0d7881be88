/*
 * Reads and writes the single-club v0 response for LoganSquare. parse walks the top-level object
 * key by key. The value of "result" is parsed as one ClubV0JsonModel by the shared element mapper,
 * and every other key goes to the BaseApiResponse mapper. serialize writes result first, if
 * present, and then the parent's fields into the same object.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel

class `ClubV0SingleApiResponse$$JsonObjectMapper` : JsonMapper<ClubV0SingleApiResponse>() {

    companion object {
        /**
         * Looked up once and shared by all instances of this mapper.
         */
        private val clubV0JsonModelMapper = LoganSquare.mapperFor(ClubV0JsonModel::class.java)
    }

    /** Base-response fields are handed to the parent mapper. */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ClubV0JsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ClubV0JsonModel>>() {})

    override fun parse(parser: JsonParser): ClubV0SingleApiResponse? {
        val instance = ClubV0SingleApiResponse()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // Moves from the field name onto its value, which parseField then reads.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Steps over a nested value if the parser still sits on its start token, so the loop
            // resumes at the next name or END_OBJECT.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(response: ClubV0SingleApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            // A result that is not an object makes the element mapper return null.
            response.result = clubV0JsonModelMapper.parse(parser)
        } else {
            parentObjectMapper.parseField(response, fieldName, parser)
        }
    }

    override fun serialize(response: ClubV0SingleApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val result = response.result
        if (result != null) {
            generator.writeFieldName("result")
            clubV0JsonModelMapper.serialize(result, generator, true)
        }
        // Passing false makes the parent write its fields into this object instead of a nested
        // one.
        parentObjectMapper.serialize(response, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Reads and writes a response whose result key holds a single social update object rather than a
 * list. parse hands each top-level value to parseField, which uses the item mapper for result and
 * the BaseApiResponse mapper for every other key; serialize writes result first and then the base
 * fields.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel

class `SocialUpdateDetailApiResponse$$JsonObjectMapper` : JsonMapper<SocialUpdateDetailApiResponse>() {

    companion object {
        /**
         * Kept in the companion, so one item mapper is shared by every instance of this mapper.
         */
        private val socialUpdateJsonModelMapper = LoganSquare.mapperFor(SocialUpdateJsonModel::class.java)
    }

    /** Base-response fields are handed to the parent mapper. */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {})

    override fun parse(parser: JsonParser): SocialUpdateDetailApiResponse? {
        val instance = SocialUpdateDetailApiResponse()
        // A fresh parser has no current token, so it is advanced once; any value other than an
        // object is then skipped and gives null.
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
            // skipChildren after each field keeps the loop on field names even if a value was only
            // partly read.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(response: SocialUpdateDetailApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            // If the item mapper returns null, result stays null and results is empty.
            response.result = socialUpdateJsonModelMapper.parse(parser)
        } else {
            parentObjectMapper.parseField(response, fieldName, parser)
        }
    }

    override fun serialize(response: SocialUpdateDetailApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val result = response.result
        // A null result leaves the key out instead of writing result as null.
        if (result != null) {
            generator.writeFieldName("result")
            socialUpdateJsonModelMapper.serialize(result, generator, true)
        }
        parentObjectMapper.serialize(response, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

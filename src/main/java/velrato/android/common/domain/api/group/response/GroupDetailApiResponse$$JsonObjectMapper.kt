/*
 * Reads and writes GroupDetailApiResponse, whose "result" is a single group object, not an array.
 * parse runs the usual field loop. parseField passes "result" to the shared GroupJsonModel mapper
 * and every other key to the BaseApiResponse mapper. serialize writes the group, if there is one,
 * followed by the base fields in the same object.
 */
package velrato.android.common.domain.api.group.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel

class `GroupDetailApiResponse$$JsonObjectMapper` : JsonMapper<GroupDetailApiResponse>() {

    companion object {
        /**
         * Looked up once and shared by every instance of this mapper.
         */
        private val groupJsonModelMapper = LoganSquare.mapperFor(GroupJsonModel::class.java)
    }

    /** Base-response fields are handed to the parent mapper. */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<GroupJsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<GroupJsonModel>>() {})

    override fun parse(parser: JsonParser): GroupDetailApiResponse? {
        val instance = GroupDetailApiResponse()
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

    override fun parseField(response: GroupDetailApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            // For a JSON null or any other non-object value the group mapper returns null, so
            // result stays null and results is empty.
            response.result = groupJsonModelMapper.parse(parser)
        } else {
            parentObjectMapper.parseField(response, fieldName, parser)
        }
    }

    override fun serialize(response: GroupDetailApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val result = response.result
        // With no group, the result key is left out entirely instead of being written as null.
        if (result != null) {
            generator.writeFieldName("result")
            groupJsonModelMapper.serialize(result, generator, true)
        }
        parentObjectMapper.serialize(response, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

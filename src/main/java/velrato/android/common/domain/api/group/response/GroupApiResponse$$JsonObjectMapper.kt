/*
 * Reads and writes GroupApiResponse. Its "result" array is handled here element by element with
 * the GroupJsonModel mapper, and every other key goes to the BaseApiResponse mapper. parse drives
 * the field loop and parseField decides per key. serialize writes the array first, then lets the
 * parent mapper add its fields to the same object.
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

class `GroupApiResponse$$JsonObjectMapper` : JsonMapper<GroupApiResponse>() {

    companion object {
        /**
         * The element mapper is shared across instances and looked up once.
         */
        private val groupJsonModelMapper = LoganSquare.mapperFor(GroupJsonModel::class.java)
    }

    /**
     * The parent mapper handles base-response fields, with the type argument kept through the
     * anonymous ParameterizedType.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<GroupJsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<GroupJsonModel>>() {})

    /**
     * Example: {"result":[{…},{…}]} gives a response with two models. {"result":[]} gives an empty
     * list. Without a result key, the initial empty list stays.
     */
    override fun parse(parser: JsonParser): GroupApiResponse? {
        val instance = GroupApiResponse()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            // A non-object value is skipped entirely and the result is null instead of an empty
            // response.
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Moves past any unread nested structure so the next token is a field name or
            // END_OBJECT.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(response: GroupApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            // Example: "result": null or "result": {} reaches the else branch below and ends the
            // whole parse with an exception.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<GroupJsonModel>()
                // Each element parse consumes one element, so this loop stops exactly at the
                // closing bracket.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(groupJsonModelMapper.parse(parser))
                }
                // The new list replaces the initial one, so results returns the parsed list from
                // then on.
                response.result = list
            } else {
                // result is non-null, so a missing array cannot be stored
                throw NullPointerException()
            }
        } else {
            // Fields other than "result" are delegated so the base response can fill its own
            // properties.
            parentObjectMapper.parseField(response, fieldName, parser)
        }
    }

    override fun serialize(response: GroupApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val list = response.result
        // result has a non-null type, so this check always passes and the array is always written;
        // an empty list gives "result":[].
        if (list != null) {
            generator.writeArrayFieldStart("result")
            val lsoniter = list!!.iterator()
            while (lsoniter.hasNext()) {
                // Null elements are passed over, so the written array can be shorter than the
                // list.
                val groupJsonModel = lsoniter.next() as GroupJsonModel?
                if (groupJsonModel != null) {
                    groupJsonModelMapper.serialize(groupJsonModel, generator, true)
                }
            }
            generator.writeEndArray()
        }

        // False is passed so the base fields join this object instead of opening a nested one.
        parentObjectMapper.serialize(response, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

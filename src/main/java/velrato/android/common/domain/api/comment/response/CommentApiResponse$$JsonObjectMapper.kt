/*
 * Reads and writes CommentApiResponse as JSON with LoganSquare. The "result" array is handled
 * here, one element at a time, by the CommentJsonModel mapper. Every other key goes to the
 * BaseApiResponse<CommentJsonModel> mapper, so fields shared with the base response are parsed and
 * written there. parse walks the object key by key through parseField. serialize writes the result
 * array first and then the parent's fields, all inside the same object.
 */
package velrato.android.common.domain.api.comment.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel
import java.io.IOException

class `CommentApiResponse$$JsonObjectMapper` : JsonMapper<CommentApiResponse>() {
    private val COMMENT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(CommentJsonModel::class.java)
    /**
     * The anonymous ParameterizedType subclass carries the generic argument, so LoganSquare can
     * look up the mapper for the parameterized base type.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<CommentJsonModel>> =
        LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<CommentJsonModel>>() {})

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): CommentApiResponse? {
        val instance = CommentApiResponse()
        // A parser that has not been advanced yet has no current token, so it takes one step to
        // reach the opening brace.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any input other than an object, such as a JSON array or a scalar, is skipped whole and
        // yields null rather than an instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips whatever nested value parseField left unread, so unknown object or array
            // fields can't throw off the loop.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: CommentApiResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // Any token other than an array, including a JSON null, ends the whole parse with this
            // exception.
            if (jsonParser.currentToken() != JsonToken.START_ARRAY) {
                // The result list does not accept null
                throw NullPointerException()
            }
            val collection: MutableList<CommentJsonModel?> = ArrayList<CommentJsonModel?>()
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // An element that is not an object parses to null and is still added.
                val item: CommentJsonModel? = COMMENT_JSON_MODEL_MAPPER.parse(jsonParser)
                collection.add(item)
            }
            instance.comments = collection as List<CommentJsonModel>
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: CommentApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val comments: List<CommentJsonModel>? = instance.comments
        // A null list omits the "result" key entirely, and null elements are skipped, so [a, null,
        // b] is written as two objects.
        if (comments != null) {
            jsonGenerator.writeArrayFieldStart("result")
            val iterator = comments!!.iterator()
            while (iterator.hasNext()) {
                val comment: CommentJsonModel? = iterator.next() as CommentJsonModel?
                if (comment != null) {
                    COMMENT_JSON_MODEL_MAPPER.serialize(comment, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false makes the parent add its fields inside the object already opened here; the
        // closing brace comes after.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * A LoganSquare JsonMapper driving a Jackson streaming parser: parse walks one JSON object field
 * by field and routes each field to parseField. parseField builds the updates list itself and
 * hands every other key to the BaseApiResponse mapper, which fills the same instance. serialize
 * mirrors this, writing the result array and then letting the base mapper add its fields inside
 * the same object. Both delegate mappers are looked up once, when this mapper is created.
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
import java.io.IOException

/**
 * Reads and writes a social update API response, handling the "result" list itself and passing every
 * other field to the base response mapper.
 */
class `SocialUpdateApiResponse$$JsonObjectMapper` : JsonMapper<SocialUpdateApiResponse>() {
    private val SOCIAL_UPDATE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(SocialUpdateJsonModel::class.java)
    /**
     * The anonymous ParameterizedType subclass keeps the generic argument at runtime, so
     * LoganSquare can find the mapper for BaseApiResponse of SocialUpdateJsonModel.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> =
        LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {})

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SocialUpdateApiResponse? {
        // The instance is created before the token checks, so its defaults, such as the empty
        // socialUpdates list, stand for any field the JSON omits.
        val instance = SocialUpdateApiResponse()
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, including a JSON null, is skipped and yields null instead
        // of an empty response.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, moves onto its value, parses it, then skips any remaining
        // children so that a nested value left half read cannot desynchronise the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // The parser sits on a FIELD_NAME token here, and nextToken then moves onto its value,
            // which parseField expects as the current token.
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SocialUpdateApiResponse, fieldName: String?, jsonParser: JsonParser) {
        // Field names match exactly and case-sensitively, so a key "Result" would go to the base
        // mapper.
        if ("result" == fieldName) {
            // A missing array, such as "result": null, throws rather than leaving the updates
            // unset.
            if (jsonParser.currentToken() != JsonToken.START_ARRAY) {
                // The result list does not accept null
                throw NullPointerException()
            }
            val collection: MutableList<SocialUpdateJsonModel?> = ArrayList<SocialUpdateJsonModel?>()
            // Entries the item mapper returns as null are kept in the list, even though it is cast
            // to a non-null element type.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each item parse starts on that entry's own token; for a result holding two
                // objects the loop runs twice and stops at END_ARRAY.
                val item: SocialUpdateJsonModel? = SOCIAL_UPDATE_JSON_MODEL_MAPPER.parse(jsonParser)
                collection.add(item)
            }
            // The new list replaces the current one, so a duplicate result key overwrites the
            // earlier list.
            instance.socialUpdates = collection as List<SocialUpdateJsonModel>
        } else {
            // Fields other than "result" fall through to the base response mapper, so shared
            // response fields are filled on the same instance.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: SocialUpdateApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val socialUpdates: List<SocialUpdateJsonModel>? = instance.socialUpdates
        if (socialUpdates != null) {
            // Null updates are skipped, so the written array can be shorter than the list.
            jsonGenerator.writeArrayFieldStart("result")
            val iterator = socialUpdates!!.iterator()
            while (iterator.hasNext()) {
                val socialUpdate: SocialUpdateJsonModel? = iterator.next() as SocialUpdateJsonModel?
                if (socialUpdate != null) {
                    // Passing true makes the item mapper write its own braces, as each array entry
                    // needs.
                    SOCIAL_UPDATE_JSON_MODEL_MAPPER.serialize(socialUpdate, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // The base fields are written inside the same object, so false is passed to stop the base
        // mapper from opening a second one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        // The closing brace is written only when this call opened the object, matching the opening
        // check.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

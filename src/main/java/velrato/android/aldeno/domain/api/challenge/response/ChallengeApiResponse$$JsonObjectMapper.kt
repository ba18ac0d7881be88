/*
 * Converts JSON to a ChallengeApiResponse and back. parse walks the object's fields and hands each
 * one to parseField. parseField reads "result" as one ChallengeJsonModel and passes any other name
 * to the BaseApiResponse mapper. serialize writes "result" first, then lets that mapper add its
 * fields to the same object.
 */
package velrato.android.aldeno.domain.api.challenge.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.challenge.ChallengeJsonModel

class `ChallengeApiResponse$$JsonObjectMapper` : JsonMapper<ChallengeApiResponse>() {
    override fun parse(parser: JsonParser): ChallengeApiResponse? {
        val instance = ChallengeApiResponse()
        // A fresh parser has no current token, so it is advanced once to reach the first token.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any value that is not an object, such as JSON null or an array, is skipped and gives
        // null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips an object or array value that parseField left unread, and does nothing if that
            // value was already consumed.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChallengeApiResponse, fieldName: String, parser: JsonParser) {
        if ("result" == fieldName) {
            instance.result = challengeJsonModelMapper.parse(parser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: ChallengeApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val lresult = `object`.result
        if (lresult != null) {
            generator.writeFieldName("result")
            challengeJsonModelMapper.serialize(lresult, generator, true)
        }
        // Passing false stops the parent from opening a second object, so its fields sit beside
        // result.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val challengeJsonModelMapper = LoganSquare.mapperFor(ChallengeJsonModel::class.java)
    }

    private var parentObjectMapper: JsonMapper<BaseApiResponse<ChallengeJsonModel>> = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ChallengeJsonModel>>() {})
}

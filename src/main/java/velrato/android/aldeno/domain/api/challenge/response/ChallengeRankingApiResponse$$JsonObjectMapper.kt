/*
 * Reads and writes a ChallengeRankingApiResponse as JSON with Jackson's streaming parser and
 * generator, in LoganSquare's mapper layout. This mapper handles the "result" array element by
 * element through the ChallengeRankingJsonModel mapper. Every other field goes to the mapper of
 * BaseApiResponse, for both reading and writing.
 */
package velrato.android.aldeno.domain.api.challenge.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.challengeranking.ChallengeRankingJsonModel

class `ChallengeRankingApiResponse$$JsonObjectMapper` : JsonMapper<ChallengeRankingApiResponse>() {
    /**
     * Returns null after skipping the current value if that value is not an object.
     */
    override fun parse(parser: JsonParser): ChallengeRankingApiResponse? {
        val instance = ChallengeRankingApiResponse()
        // At the start of a document the parser has no current token yet, so it is moved onto the
        // first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a field name, moves onto that field's value and lets parseField consume
        // the value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any nested value that parseField left unread, so the next token is either the
            // next field name or the closing brace.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChallengeRankingApiResponse, fieldName: String, parser: JsonParser) {
        if ("result" == fieldName) {
            // A "result" that is not an array throws NullPointerException, and this includes a
            // JSON null.
            if (parser.currentToken != JsonToken.START_ARRAY) {
                throw NullPointerException()
            }
            val collection = ArrayList<ChallengeRankingJsonModel>()
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                // Each element is parsed from its own START_OBJECT; an empty array gives an empty
                // list.
                collection.add(rankingJsonModelMapper.parse(parser))
            }
            instance.results = collection
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: ChallengeRankingApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeFieldName("result")
        generator.writeStartArray()
        `object`.results.forEach { rankingJsonModelMapper.serialize(it, generator, true) }
        generator.writeEndArray()
        // Passing false makes the parent write its fields inside this object instead of opening a
        // new one.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * One element mapper is shared by all instances of this mapper.
         */
        private val rankingJsonModelMapper = LoganSquare.mapperFor(ChallengeRankingJsonModel::class.java)
    }

    /**
     * The ParameterizedType keeps the generic argument, so LoganSquare can find the mapper for
     * BaseApiResponse of ChallengeRankingJsonModel.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ChallengeRankingJsonModel>> = LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ChallengeRankingJsonModel>>() {})
}

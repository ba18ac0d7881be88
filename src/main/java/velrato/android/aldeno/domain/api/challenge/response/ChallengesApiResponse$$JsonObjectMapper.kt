/*
 * Converts JSON to a ChallengesApiResponse and back, where "result" is an array of challenges.
 * parse walks the top-level fields and hands each one to parseField. parseField builds the list
 * from the array element by element through the shared challenge mapper and sends any other field
 * name to the BaseApiResponse mapper. serialize writes the list as a "result" array, then lets the
 * parent mapper append its own fields to the same object.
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

class `ChallengesApiResponse$$JsonObjectMapper` : JsonMapper<ChallengesApiResponse>() {
    override fun parse(parser: JsonParser): ChallengesApiResponse? {
        val instance = ChallengesApiResponse()
        // A parser that has not started yet is moved to its first token.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A top-level value that is not an object, such as JSON null, is skipped and gives null.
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

    override fun parseField(instance: ChallengesApiResponse, fieldName: String, parser: JsonParser) {
        if ("result" == fieldName) {
            // A "result" that is not an array, including JSON null, stops the whole parse with a
            // NullPointerException.
            if (parser.currentToken != JsonToken.START_ARRAY) {
                throw NullPointerException()
            }

            val collection = ArrayList<ChallengeJsonModel>()
            // Each nextToken moves to the start of the next element, so parsing [ {..}, {..} ]
            // adds two challenges and stops at the closing bracket.
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                val collectionItem = challengeJsonModelMapper.parse(parser)

                collection.add(collectionItem)
            }
            instance.results = collection
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: ChallengesApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val lresults = `object`.results
        if (lresults != null) {
            val iterator = run { generator.writeFieldName("result"); generator.writeStartArray(); lresults.iterator() }
            while (iterator.hasNext()) {
                // Null elements are skipped, so the written array holds only non-null challenges.
                val lresultsElement = iterator.next() as ChallengeJsonModel?
                if (lresultsElement != null) {
                    challengeJsonModelMapper.serialize(lresultsElement, generator, true)
                }
            }
            generator.writeEndArray()
        }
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

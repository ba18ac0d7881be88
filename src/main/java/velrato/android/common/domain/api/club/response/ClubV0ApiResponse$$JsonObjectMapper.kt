/*
 * Reads and writes the v0 club list response for LoganSquare. parse walks the top-level object key
 * by key. parseField builds the club list from "result" with the shared ClubV0JsonModel mapper and
 * hands every other key to the BaseApiResponse mapper. serialize mirrors this: it writes the
 * result array first and then lets the parent mapper add its fields to the same object.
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

class `ClubV0ApiResponse$$JsonObjectMapper` : JsonMapper<ClubV0ApiResponse>() {

    companion object {
        /**
         * The element mapper is shared across instances and looked up once.
         */
        private val clubV0JsonModelMapper = LoganSquare.mapperFor(ClubV0JsonModel::class.java)
    }

    /**
     * The parent mapper handles base-response fields, with the type argument kept through the
     * anonymous ParameterizedType.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<ClubV0JsonModel>> =
            LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ClubV0JsonModel>>() {})

    override fun parse(parser: JsonParser): ClubV0ApiResponse? {
        val instance = ClubV0ApiResponse()
        // A parser that has not started yet has no current token, so it is moved onto the first
        // one.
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
            // The loop sits on a field name here; nextToken then moves onto its value before
            // parseField reads it.
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Moves past any unread nested structure so the next token is a field name or
            // END_OBJECT.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(response: ClubV0ApiResponse, fieldName: String?, parser: JsonParser) {
        // Only the exact key "result" is read here, and a null field name falls through to the
        // parent.
        if ("result" == fieldName) {
            // For example, "result":[{...},{...}] yields a list of two models, each built by the
            // element mapper starting on its START_OBJECT.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<ClubV0JsonModel>()
                // Each element parse consumes one element, so this loop stops exactly at the
                // closing bracket.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(clubV0JsonModelMapper.parse(parser))
                }
                response.result = list
            }
            // result is non-null, so anything other than an array keeps the default list
        } else {
            // Fields other than "result" are delegated so the base response can fill its own
            // properties.
            parentObjectMapper.parseField(response, fieldName, parser)
        }
    }

    /**
     * Passing false for writeStartAndEnd lets an enclosing writer supply the braces around all
     * fields.
     */
    override fun serialize(response: ClubV0ApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Every non-null model is written as a full object into the result array.
        val list = response.result
        if (list != null) {
            generator.writeArrayFieldStart("result")
            val lsoniter = list!!.iterator()
            while (lsoniter.hasNext()) {
                val clubV0JsonModel = lsoniter.next() as ClubV0JsonModel?
                if (clubV0JsonModel != null) {
                    // Each model opens and closes its own braces because true is passed.
                    clubV0JsonModelMapper.serialize(clubV0JsonModel, generator, true)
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

/*
 * Reads and writes UserCompactApiResponse JSON, handling the "result" array itself and passing
 * every other key to the LoganSquare mapper for BaseApiResponse<UserCompactJsonModel>. parse loops
 * over the object's fields and sends each one to parseField. serialize writes the result array
 * first and then lets the parent mapper add its fields inside the same object.
 */
package velrato.android.common.domain.api.usercompact.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel

class `UserCompactApiResponse$$JsonObjectMapper` : JsonMapper<UserCompactApiResponse>() {
    /**
     * Looked up once for each mapper instance; it reads and writes every field other than
     * "result".
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<UserCompactJsonModel>> =
        LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<UserCompactJsonModel>>() {})

    companion object {
        // A single element mapper is shared by all instances and is used for each array item in
        // both directions.
        private val userCompactJsonModelMapper = LoganSquare.mapperFor(UserCompactJsonModel::class.java)
    }

    override fun parse(jp: JsonParser): UserCompactApiResponse? {
        val instance = UserCompactApiResponse()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserCompactApiResponse, fieldName: String?, jp: JsonParser) {
        if ("result" == fieldName) {
            if (jp.currentToken != JsonToken.START_ARRAY) {
                // The result list is non-null, so a missing array is rejected
                throw NullPointerException()
            } else {
                val list = ArrayList<UserCompactJsonModel>()
                // Each step moves onto an element's first token, which the element mapper then
                // consumes; an element that is not an object is skipped and added as null.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(userCompactJsonModelMapper.parse(jp))
                }
                // A new list replaces any earlier one, so a repeated "result" key keeps only the
                // last array.
                instance.results = list
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: UserCompactApiResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val results = `object`.results
        if (results != null) {
            jsonGenerator.writeArrayFieldStart("result")
            val iterator = results!!.iterator()
            while (iterator.hasNext()) {
                val model = iterator.next()
                // Null elements are left out, so a list parsed with nulls in it serializes
                // shorter.
                if (model != null) {
                    userCompactJsonModelMapper.serialize(model, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // Passing false makes the parent write its fields into this object without opening or
        // closing one of its own.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

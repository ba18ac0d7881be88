/*
 * Reads and writes the response with Jackson's streaming tokens. parse walks the fields of one
 * object and hands each to parseField. parseField builds the "result" list with the definition
 * mapper and passes every other key to the BaseApiResponse mapper. serialize writes the same
 * shape: the "result" array, then the base fields inside the same object.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.common.data.api.response.BaseApiResponse

/**
 * LoganSquare mapper of ActivityDefinitionApiResponse: "result" holds the definitions, the other
 * keys go to the BaseApiResponse mapper.
 */
class `ActivityDefinitionApiResponse$$JsonObjectMapper` : JsonMapper<ActivityDefinitionApiResponse>() {

    override fun parse(parser: JsonParser): ActivityDefinitionApiResponse? {
        val instance = ActivityDefinitionApiResponse()
        // A parser that has not been advanced yet has no current token, so it is moved to the
        // first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Anything but an object, such as null or an array, is skipped whole and yields null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // For each field the parser moves from the name to its value; skipChildren afterwards
        // skips a nested value parseField left unread, so the loop lands on the next field name.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ActivityDefinitionApiResponse, fieldName: String?, parser: JsonParser) {
        if ("result" == fieldName) {
            val collection = ArrayList<ActivityDefinitionJsonModel>()
            // A "result" that is not an array, such as null, leaves an empty list.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // nextToken puts the parser on each element's start; elements the mapper
                    // returns null for are dropped.
                    definitionMapper.parse(parser)?.let { collection.add(it) }
                }
            }
            instance.results = collection
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(instance: ActivityDefinitionApiResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Written even when the list is empty, as [].
        generator.writeFieldName("result")
        generator.writeStartArray()
        for (definition in instance.results) {
            definitionMapper.serialize(definition, generator, true)
        }
        generator.writeEndArray()
        // false makes the base mapper write only its fields into the object already opened here.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    /**
     * Looked up through a ParameterizedType so that the generic argument of BaseApiResponse is
     * kept for the lookup.
     */
    private val parentObjectMapper: JsonMapper<BaseApiResponse<ActivityDefinitionJsonModel>> =
        LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<ActivityDefinitionJsonModel>>() {})

    companion object {
        private val definitionMapper = LoganSquare.mapperFor(ActivityDefinitionJsonModel::class.java)
    }
}

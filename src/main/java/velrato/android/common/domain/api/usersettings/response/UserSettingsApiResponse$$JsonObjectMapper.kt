/*
 * Streams a user settings response to and from JSON with Jackson, as a LoganSquare mapper. The
 * "result" field is handled by the mapper for the settings JSON model, and every other field goes
 * to the mapper for the generic base response. Parsing walks the object one field at a time.
 * Serializing writes the result first and then the base fields inside the same braces.
 */
package velrato.android.common.domain.api.usersettings.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel

class `UserSettingsApiResponse$$JsonObjectMapper` : JsonMapper<UserSettingsApiResponse>() {

    companion object {
        /**
         * Looked up once and shared by all instances of this mapper.
         */
        private val userSettingsJsonModelMapper: JsonMapper<UserSettingsJsonModel> =
            LoganSquare.mapperFor(UserSettingsJsonModel::class.java)
    }

    /**
     * Resolved through the parameterized type, so the base response is mapped with the settings
     * model as its type argument.
     */
    private var parentObjectMapper: JsonMapper<BaseApiResponse<UserSettingsJsonModel>> =
        LoganSquare.mapperFor(UserSettingsApiResponseParentType())

    override fun parse(jsonParser: JsonParser): UserSettingsApiResponse? {
        val instance = UserSettingsApiResponse()
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // For any value other than an object, such as an array, the nested content is skipped and
        // the result is null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName
            // Moves from the field name onto its value before delegating.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If a nested object or array was not consumed, this skips to its end so the loop
            // resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: UserSettingsApiResponse,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("result" == fieldName) {
            instance.result = userSettingsJsonModelMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        userSettingsApiResponse: UserSettingsApiResponse,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (userSettingsApiResponse.result != null) {
            jsonGenerator.writeFieldName("result")
            userSettingsJsonModelMapper.serialize(userSettingsApiResponse.result, jsonGenerator, true)
        }
        // Passing false makes the base mapper write its fields into the object already opened
        // here, without adding its own braces.
        parentObjectMapper.serialize(userSettingsApiResponse, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

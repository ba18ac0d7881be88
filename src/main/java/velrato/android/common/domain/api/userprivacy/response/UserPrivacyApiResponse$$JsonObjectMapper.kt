/*
 * Converts a privacy API response to and from JSON with LoganSquare and Jackson streaming. It
 * handles the user_privacy_settings key itself through the settings model's mapper. It hands every
 * other key to the mapper for the generic base response, so both mappers read into the same
 * instance and write into the same JSON object.
 */
package velrato.android.common.domain.api.userprivacy.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

class `UserPrivacyApiResponse$$JsonObjectMapper` : JsonMapper<UserPrivacyApiResponse>() {

    /**
     * This mapper is looked up for the parameterized base type, so the base response fields are
     * read and written with the settings model as the type argument.
     */
    private var parentObjectMapper : JsonMapper<BaseApiResponse<UserPrivacyJsonModel>> =
        LoganSquare.mapperFor(object : ParameterizedType<BaseApiResponse<UserPrivacyJsonModel>>() {})

    companion object {
        private val userPrivacyJsonModelMapper = LoganSquare.mapperFor(UserPrivacyJsonModel::class.java)
    }

    override fun parse(jsonparser: JsonParser): UserPrivacyApiResponse? {
        val instance: UserPrivacyApiResponse = UserPrivacyApiResponse()
        // A fresh parser has no current token yet, so it is moved to the first one; a parser
        // already placed on a value is left where it is.
        if (jsonparser.currentToken == null) {
            jsonparser.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped as a whole
        // and gives null instead of an empty response.
        if (jsonparser.currentToken != JsonToken.START_OBJECT) {
            jsonparser.skipChildren()
            return null
        }
        // Each pass reads a key and moves to its value, then lets parseField consume it.
        // skipChildren then skips any object or array parseField did not consume, so the next
        // nextToken lands on a key or on the closing brace.
        while (jsonparser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonparser.currentName
            jsonparser.nextToken()
            parseField(instance, fieldName, jsonparser)
            jsonparser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserPrivacyApiResponse, fieldName: String?, jsonparser: JsonParser) {
        if ("user_privacy_settings".equals(fieldName)) {
            instance.settings = userPrivacyJsonModelMapper.parse(jsonparser)
        } else {
            // Keys this class does not know are passed to the base mapper, which fills in the
            // inherited response fields on the same instance.
            parentObjectMapper.parseField(instance, fieldName, jsonparser)
        }
    }

    override fun serialize(`object`: UserPrivacyApiResponse, jsongenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsongenerator.writeStartObject()
        }
        // When settings is null the key is left out entirely rather than written as a JSON null.
        if ( `object`.settings != null ) {
            jsongenerator.writeFieldName("user_privacy_settings")
            userPrivacyJsonModelMapper.serialize( `object`.settings, jsongenerator, true)
        }
        // Passing false makes the base mapper write its fields into the object already opened
        // here, instead of opening a second, nested object.
        parentObjectMapper.serialize( `object`, jsongenerator, false)
        if (writeStartAndEnd) {
            jsongenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes UserCompactJsonModel with Jackson streaming. parse walks the object's fields
 * and hands each value token to parseField, which sets the property whose key matches. serialize
 * writes the four keys, wrapped in braces only when asked to.
 */
package velrato.android.common.domain.api.usercompact.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserCompactJsonModel$$JsonObjectMapper` : JsonMapper<UserCompactJsonModel>() {
    override fun parse(jp: JsonParser): UserCompactJsonModel? {
        val instance = UserCompactJsonModel()

        // A parser that has not been advanced has no current token yet, so it is moved onto the
        // first token before the object check.
        if (jp.currentToken == null) {
            jp.nextToken()
        }

        // A null, array or scalar value is skipped as a whole and yields null instead of a model.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If an unknown key held an object or array, its contents are skipped so that the next
            // loop step lands on a field name or the closing brace.
            jp.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: UserCompactJsonModel, fieldName: String?, jp: JsonParser) {
        if ("is_online" == fieldName) {
            instance.isOnline = jp.booleanValue
        } else if ("user_avatar" == fieldName) {
            instance.avatar = jp.valueAsString
        } else if ("user_displayname" == fieldName) {
            instance.displayName = jp.valueAsString
        } else if ("user_id" == fieldName) {
            instance.userId = jp.intValue
        }
    }

    override fun serialize(`object`: UserCompactJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        jsonGenerator.writeBooleanField("is_online", `object`.isOnline)

        if (`object`.avatar != null) {
            jsonGenerator.writeStringField("user_avatar", `object`.avatar)
        }
        if (`object`.displayName != null) {
            jsonGenerator.writeStringField("user_displayname", `object`.displayName)
        }
        jsonGenerator.writeNumberField("user_id", `object`.userId)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

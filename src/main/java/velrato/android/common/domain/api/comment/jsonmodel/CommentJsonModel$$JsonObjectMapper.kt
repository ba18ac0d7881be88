/*
 * Reads and writes CommentJsonModel as a flat JSON object with snake_case keys, using Jackson's
 * streaming API under LoganSquare. parse opens the object, moves onto each field's value and lets
 * parseField copy it into the matching property. Keys that are not listed are ignored, and any
 * object or array under them is skipped. serialize always writes the numeric and boolean
 * properties, writes each string only when it is non-null, and adds the object's start and end
 * markers only when asked.
 */
package velrato.android.common.domain.api.comment.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CommentJsonModel$$JsonObjectMapper` : JsonMapper<CommentJsonModel>() {
    override fun parse(jsonParser: JsonParser): CommentJsonModel? {
        val instance = CommentJsonModel()
        // Moves a parser that has not started onto its first token, so the same code works at the
        // top level and for nested values.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped and gives null.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips past an object or array value that parseField did not consume, which keeps the
            // loop positioned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CommentJsonModel, fieldName: String, jsonParser: JsonParser) {
        if ("comment" == fieldName) {
            instance.comment = jsonParser.getValueAsString()
        } else if ("comment_id" == fieldName) {
            // The getValueAs number and boolean getters coerce values instead of throwing: a JSON
            // null becomes 0 or false, and a numeric string such as "42" becomes 42.
            instance.commentId = jsonParser.getValueAsLong()
        } else if ("nr_likes" == fieldName) {
            instance.nrLikes = jsonParser.getValueAsInt()
        } else if ("posted_by_employee" == fieldName) {
            instance.postedByEmployee = jsonParser.getValueAsBoolean()
        } else if ("timestamp" == fieldName) {
            instance.timestamp = jsonParser.getValueAsInt()
        } else if ("user_avatar" == fieldName) {
            instance.userAvatar = jsonParser.getValueAsString()
        } else if ("user_displayname" == fieldName) {
            instance.userDisplayName = jsonParser.getValueAsString()
        } else if ("user_id" == fieldName) {
            instance.userId = jsonParser.getValueAsInt()
        } else if ("user_liked" == fieldName) {
            instance.userLiked = jsonParser.getValueAsInt()
        }
    }

    override fun serialize(`object`: CommentJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null string is left out of the output, but numbers and booleans are always written, so
        // a default 0 or false still appears.
        if (`object`.comment != null) {
            jsonGenerator.writeStringField("comment", `object`.comment)
        }
        jsonGenerator.writeNumberField("comment_id", `object`.commentId)
        jsonGenerator.writeNumberField("nr_likes", `object`.nrLikes)
        jsonGenerator.writeBooleanField("posted_by_employee", `object`.postedByEmployee)
        jsonGenerator.writeNumberField("timestamp", `object`.timestamp)
        if (`object`.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", `object`.userAvatar)
        }
        if (`object`.userDisplayName != null) {
            jsonGenerator.writeStringField("user_displayname", `object`.userDisplayName)
        }
        jsonGenerator.writeNumberField("user_id", `object`.userId)
        jsonGenerator.writeNumberField("user_liked", `object`.userLiked)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

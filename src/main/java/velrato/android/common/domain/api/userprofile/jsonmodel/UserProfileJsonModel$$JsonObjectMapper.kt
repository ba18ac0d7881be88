/*
 * Reads and writes a user profile as JSON with Jackson streaming, mapping snake_case keys to the
 * profile model's properties. parse walks the object key by key and calls parseField for each
 * value. serialize writes the properties back under the same keys. The key-to-property pairs are
 * spelled out by hand here, so renaming a model property does not change its JSON key.
 */
package velrato.android.common.domain.api.userprofile.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserProfileJsonModel$$JsonObjectMapper` : JsonMapper<UserProfileJsonModel>() {

    override fun parse(jsonParser: JsonParser): UserProfileJsonModel? {
        val instance = UserProfileJsonModel()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A top-level value that is not an object, such as null or an array, is skipped and yields
        // null rather than a default profile.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // skipChildren after each value steps over nested objects or arrays under keys parseField
        // ignores. This keeps the loop on key tokens until the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Keys not matched here are silently ignored. Several keys differ from their property names:
     * nr_likes fills likeCount, pro fills proLevel, total_min fills totalMinutes, and is_online
     * fills online.
     */
    override fun parseField(instance: UserProfileJsonModel, fieldName: String, jsonParser: JsonParser) {
        if ("city".equals(fieldName)) {
            instance.city = jsonParser.valueAsString
        } else if ("country".equals(fieldName)) {
            instance.country = jsonParser.valueAsString
        } else if ("cover_photo".equals(fieldName)) {
            instance.coverPhoto = jsonParser.valueAsString
        } else if ("fitness_points".equals(fieldName)) {
            // The four statistics keys keep a JSON null as null, so the model can tell a missing
            // value apart from an actual 0.
            instance.fitnessPoints = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.longValue else null
        } else if ("gender".equals(fieldName)) {
            instance.gender = jsonParser.valueAsString
        } else if ("nr_likes".equals(fieldName)) {
            // Integer and boolean keys are read with the parser's typed getters and have no null
            // branch like the statistics keys.
            instance.likeCount = jsonParser.intValue
        } else if ("is_online".equals(fieldName)) {
            instance.online = jsonParser.booleanValue
        } else if ("privacy_contact".equals(fieldName)) {
            instance.privacyContact = jsonParser.booleanValue
        } else if ("pro".equals(fieldName)) {
            instance.proLevel = jsonParser.intValue
        } else if ("total_kcal".equals(fieldName)) {
            instance.totalKcal = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.longValue else null
        } else if ("total_km".equals(fieldName)) {
            instance.totalKm = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.longValue else null
        } else if ("total_min".equals(fieldName)) {
            instance.totalMinutes = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.longValue else null
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.valueAsString
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayName = jsonParser.valueAsString
        } else if ("user_following".equals(fieldName)) {
            instance.userFollowing = jsonParser.booleanValue
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.intValue
        } else if ("user_liked".equals(fieldName)) {
            instance.userLiked = jsonParser.booleanValue
        }
    }

    /**
     * When writeStartAndEnd is false, the fields are written into an object the caller has already
     * opened.
     */
    override fun serialize(obj: UserProfileJsonModel, jsonGenerator: JsonGenerator, `writeStartAndEnd`: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.city != null) {
            jsonGenerator.writeStringField("city", obj.city)
        }
        if (obj.country != null) {
            jsonGenerator.writeStringField("country", obj.country)
        }
        if (obj.coverPhoto != null) {
            jsonGenerator.writeStringField("cover_photo", obj.coverPhoto)
        }
        if (obj.fitnessPoints != null) {
            // The !! follows a null check because a mutable property cannot be smart-cast in
            // Kotlin.
            jsonGenerator.writeNumberField("fitness_points", obj.fitnessPoints!!)
        }
        if (obj.gender != null) {
            jsonGenerator.writeStringField("gender", obj.gender)
        }
        // Integer and boolean properties have no null check here, so every serialized profile
        // contains these keys, even when they hold their default values.
        jsonGenerator.writeNumberField("nr_likes", obj.likeCount)
        jsonGenerator.writeBooleanField("is_online", obj.online)
        jsonGenerator.writeBooleanField("privacy_contact", obj.privacyContact)
        jsonGenerator.writeNumberField("pro", obj.proLevel)
        if (obj.totalKcal != null) {
            jsonGenerator.writeNumberField("total_kcal", obj.totalKcal!!)
        }
        if (obj.totalKm != null) {
            jsonGenerator.writeNumberField("total_km", obj.totalKm!!)
        }
        if (obj.totalMinutes != null) {
            jsonGenerator.writeNumberField("total_min", obj.totalMinutes!!)
        }
        if (obj.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", obj.userAvatar)
        }
        if (obj.userDisplayName != null) {
            jsonGenerator.writeStringField("user_displayname", obj.userDisplayName)
        }
        jsonGenerator.writeBooleanField("user_following", obj.userFollowing)
        jsonGenerator.writeNumberField("user_id", obj.userId)
        jsonGenerator.writeBooleanField("user_liked", obj.userLiked)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Converts between JSON and UserPrivacyJsonModel with Jackson streaming. parse creates a default
 * model, steps through the object's fields and hands each value to parseField, which copies it as
 * text into the property whose key matches and ignores unknown keys. serialize writes the nine
 * fields in alphabetical key order, adding braces only when asked to.
 */
package velrato.android.common.domain.api.userprivacy.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserPrivacyJsonModel$$JsonObjectMapper` : JsonMapper<UserPrivacyJsonModel>() {
    override fun parse(jp: JsonParser): UserPrivacyJsonModel? {
        val instance = UserPrivacyJsonModel()

        // A parser that has not been advanced is moved onto its first token, so the object check
        // has a token to test.
        if (jp.currentToken == null) {
            jp.nextToken()
        }

        // A null or non-object value yields null, after any nested content has been skipped.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips the body of any object or array value, since no field here reads one, so the
            // next nextToken finds a field name or the closing brace.
            jp.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: UserPrivacyJsonModel, fieldName: String?, jp: JsonParser) {
        if ("can_send_messages_and_buddy_invites" == fieldName) {
            // valueAsString turns a number or boolean into text, so {"view_profile": 1} stores
            // "1".
            instance.canSendMessagesAndBuddyInvites = jp.valueAsString
        } else if ("view_exercises" == fieldName) {
            instance.viewExercises = jp.valueAsString
        } else if ("view_followers_and_following" == fieldName) {
            instance.viewFollowersAndFollowing = jp.valueAsString
        } else if ("view_nutrition" == fieldName) {
            instance.viewNutrition = jp.valueAsString
        } else if ("view_profile" == fieldName) {
            instance.viewProfile = jp.valueAsString
        } else if ("view_progress_and_challenges" == fieldName) {
            instance.viewProgressAndChallenges = jp.valueAsString
        } else if ("view_progress_pictures" == fieldName) {
            instance.viewProgressPictures = jp.valueAsString
        } else if ("visible_name" == fieldName) {
            instance.visibleName = jp.valueAsString
        } else if ("visible_on_leaderboard" == fieldName) {
            instance.visibleOnLeaderboard = jp.valueAsString
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, into an object that the caller
     * has opened.
     */
    override fun serialize(`object`: UserPrivacyJsonModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Empty strings are still written, so a default model serializes all nine keys with empty
        // values.
        if (`object`.canSendMessagesAndBuddyInvites != null) {
            jsonGenerator.writeStringField("can_send_messages_and_buddy_invites", `object`.canSendMessagesAndBuddyInvites)
        }
        if (`object`.viewExercises != null) {
            jsonGenerator.writeStringField("view_exercises", `object`.viewExercises)
        }
        if (`object`.viewFollowersAndFollowing != null) {
            jsonGenerator.writeStringField("view_followers_and_following", `object`.viewFollowersAndFollowing)
        }
        if (`object`.viewNutrition != null) {
            jsonGenerator.writeStringField("view_nutrition", `object`.viewNutrition)
        }
        if (`object`.viewProfile != null) {
            jsonGenerator.writeStringField("view_profile", `object`.viewProfile)
        }
        if (`object`.viewProgressAndChallenges != null) {
            jsonGenerator.writeStringField("view_progress_and_challenges", `object`.viewProgressAndChallenges)
        }
        if (`object`.viewProgressPictures != null) {
            jsonGenerator.writeStringField("view_progress_pictures", `object`.viewProgressPictures)
        }
        if (`object`.visibleName != null) {
            jsonGenerator.writeStringField("visible_name", `object`.visibleName)
        }
        if (`object`.visibleOnLeaderboard != null) {
            jsonGenerator.writeStringField("visible_on_leaderboard", `object`.visibleOnLeaderboard)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

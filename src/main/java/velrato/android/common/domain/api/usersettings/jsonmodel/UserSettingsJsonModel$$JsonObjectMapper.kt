/*
 * Reads and writes UserSettingsJsonModel as JSON for LoganSquare, mapping each snake_case key to
 * one Int setting. parse walks one JSON object and hands every field to parseField, which sets the
 * matching property. serialize writes all thirteen settings as number fields, whatever values they
 * hold.
 */
package velrato.android.common.domain.api.usersettings.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare looks this mapper up by its class name.
class `UserSettingsJsonModel$$JsonObjectMapper` : JsonMapper<UserSettingsJsonModel>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): UserSettingsJsonModel? {
        // The instance starts with every setting at 0, so any key missing from the JSON stays 0.
        val instance = UserSettingsJsonModel()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value such as null or an array is skipped whole and gives null, not a model
        // with default settings.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            // Steps from the field name onto its value so that parseField reads the value.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any object or array that parseField did not consume, such as the value of an
            // unknown key, so the loop stays aligned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: UserSettingsJsonModel,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        // getValueAsInt coerces the value: an integer is read as is, a decimal is truncated, true
        // and false give 1 and 0, a numeric string is parsed, and null or unreadable content gives
        // 0.
        if ("add_nutrition_exercise_calories" == fieldName) {
            instance.addNutritionExerciseCalories = jsonParser.getValueAsInt()
        } else if ("avatar_type" == fieldName) {
            instance.avatarType = jsonParser.getValueAsInt()
        } else if ("push_schedule_event_booking" == fieldName) {
            instance.pushScheduleEventBooking = jsonParser.getValueAsInt()
        } else if ("push_social_achievement" == fieldName) {
            instance.pushSocialAchievement = jsonParser.getValueAsInt()
        } else if ("push_social_comment_after_blog" == fieldName) {
            instance.pushSocialCommentAfterBlog = jsonParser.getValueAsInt()
        } else if ("push_social_comment_after_blog_comment" == fieldName) {
            instance.pushSocialCommentAfterBlogComment = jsonParser.getValueAsInt()
        } else if ("push_social_comment_after_group_comment" == fieldName) {
            instance.pushSocialCommentAfterGroupComment = jsonParser.getValueAsInt()
        } else if ("push_social_comment_after_group_msg" == fieldName) {
            instance.pushSocialCommentAfterGroupMsg = jsonParser.getValueAsInt()
        } else if ("push_social_likes" == fieldName) {
            instance.pushSocialLikes = jsonParser.getValueAsInt()
        } else if ("push_social_new_follower" == fieldName) {
            instance.pushSocialNewFollower = jsonParser.getValueAsInt()
        } else if ("push_social_new_group_msg" == fieldName) {
            instance.pushSocialNewGroupMsg = jsonParser.getValueAsInt()
        } else if ("push_social_private_message" == fieldName) {
            instance.pushSocialPrivateMessage = jsonParser.getValueAsInt()
        } else if ("push_social_profile_reaction" == fieldName) {
            // This is the last known key; any other key matches no branch, is ignored, and its
            // value is skipped by parse.
            instance.pushSocialProfileReaction = jsonParser.getValueAsInt()
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: UserSettingsJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // writeStartAndEnd is false when a caller embeds these fields in an object it has already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Every setting is written, 0 included, so the output always holds all thirteen keys even
        // if the input had fewer.
        jsonGenerator.writeNumberField(
            "add_nutrition_exercise_calories",
            `object`.addNutritionExerciseCalories,
        )
        // Keys are written in alphabetical order; this order is separate from the order of
        // properties in the model and does not affect parsing.
        jsonGenerator.writeNumberField("avatar_type", `object`.avatarType)
        jsonGenerator.writeNumberField(
            "push_schedule_event_booking",
            `object`.pushScheduleEventBooking,
        )
        jsonGenerator.writeNumberField("push_social_achievement", `object`.pushSocialAchievement)
        jsonGenerator.writeNumberField(
            "push_social_comment_after_blog",
            `object`.pushSocialCommentAfterBlog,
        )
        jsonGenerator.writeNumberField(
            "push_social_comment_after_blog_comment",
            `object`.pushSocialCommentAfterBlogComment,
        )
        jsonGenerator.writeNumberField(
            "push_social_comment_after_group_comment",
            `object`.pushSocialCommentAfterGroupComment,
        )
        jsonGenerator.writeNumberField(
            "push_social_comment_after_group_msg",
            `object`.pushSocialCommentAfterGroupMsg,
        )
        jsonGenerator.writeNumberField("push_social_likes", `object`.pushSocialLikes)
        jsonGenerator.writeNumberField("push_social_new_follower", `object`.pushSocialNewFollower)
        jsonGenerator.writeNumberField("push_social_new_group_msg", `object`.pushSocialNewGroupMsg)
        jsonGenerator.writeNumberField(
            "push_social_private_message",
            `object`.pushSocialPrivateMessage,
        )
        jsonGenerator.writeNumberField(
            "push_social_profile_reaction",
            `object`.pushSocialProfileReaction,
        )
        // Closes the object only if this call opened it.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

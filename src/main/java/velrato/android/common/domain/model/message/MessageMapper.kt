/*
 * Parses message responses in two steps: fromResponse checks for success and walks the result
 * array, and fromJson builds one Message from each object. fromJson uses opt getters, so a missing
 * key never throws; it gives 0, false or an empty string instead.
 */
package velrato.android.common.domain.model.message

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * Reads messages from the "result" array of a message response. The keys are those of the
 * social update JSON, which a message update shares.
 */
class MessageMapper @Inject constructor() : Mapper() {

    /** An unsuccessful response or a body that cannot be read gives an empty list. */
    fun fromResponse(response: ApiResponse): List<Message> {
        val messages = ArrayList<Message>()
        if (!response.isSuccessful) {
            return messages
        }
        // A malformed element ends the loop. Messages parsed before it are kept, the rest are
        // dropped, and the exception is logged instead of thrown.
        try {
            val result = JSONObject(response.responseBody).getJSONArray("result")
            for (i in 0 until result.length()) {
                messages.add(fromJson(result.getJSONObject(i)))
            }
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
        return messages
    }

    /**
     * An absent or empty image becomes null. Any nonzero user_liked counts as liked, so 1 and 2
     * both give true and a missing key gives false.
     */
    fun fromJson(json: JSONObject): Message {
        return Message(
            messageId = json.optLong("message_id"),
            userId = json.optInt("user_id"),
            userDisplayName = json.optString("user_displayname"),
            userAvatar = json.optString("user_avatar"),
            text = json.optString("message"),
            imageUrl = json.optString("image").ifEmpty { null },
            imageWidth = json.optInt("image_width"),
            imageHeight = json.optInt("image_height"),
            timestamp = json.optInt("timestamp"),
            commentsAllowed = json.optBoolean("comments_allowed"),
            commentCount = json.optInt("nr_comments"),
            likeCount = json.optInt("nr_likes"),
            likedByUser = json.optInt("user_liked") != 0
        )
    }
}

/*
 * Builds a PUT that sets or clears a like on a comment. The comment id goes into the path and the
 * flag goes into a JSON body.
 */
package velrato.android.common.domain.api.comment.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class CommentLikeApiRequestPut(val commentId: Long, val like: Boolean) : ApiRequestPut() {

    override fun getPath(): String {
        // Locale.ENGLISH keeps the digits ASCII on any device; an id of 42 gives comment/42/like.
        return String.format(Locale.ENGLISH, "comment/%s/like", this.commentId)
    }

    override val jsonBody: JSONObject
        get() {
        val body = JSONObject()
        try {
            // The boolean is sent as the number 1 or 0, not as true or false.
            var isLike = 0
            if (like) {
                isLike = 1
            }
            body.put("like", isLike)
        } catch (e: JSONException) {
            Logger.recordException(e)
        }

        return body
    }
}

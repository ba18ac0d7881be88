/*
 * Builds a PUT that sets or clears a like on a message: the path is message/{id}/like and the JSON
 * body holds like as 1 or 0.
 */
package velrato.android.common.domain.api.message.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class MessageLikeApiRequestPut(private val messageId: Long, private val like: Boolean) : ApiRequestPut() {

    override fun getPath(): String {
        return String.format(Locale.ENGLISH, "message/%s/like", messageId)
    }

    override val jsonBody: JSONObject
        get() {
        val body = JSONObject()
        try {
            // The server takes the like as 1 or 0 rather than a JSON boolean.
            body.put("like", if (like) 1 else 0)
        } catch (e: JSONException) {
            // A failed put is recorded and an empty body is still returned.
            Logger.recordException(e)
        }
        return body
    }
}

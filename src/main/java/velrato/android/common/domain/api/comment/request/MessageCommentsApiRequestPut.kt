/*
 * Builds a PUT that posts a comment on a message, with the id in the path and the text in the body
 * under the "comment" key.
 */
package velrato.android.common.domain.api.comment.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class MessageCommentsApiRequestPut(val messageId: Int, val comment: String) : ApiRequestPut() {

    override fun getPath(): String {
        return String.format(Locale.ENGLISH, "message/%s/comment", this.messageId)
    }

    override val jsonBody: JSONObject
        get() {
        val body = JSONObject()
        try {
            body.put("comment", comment)
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
        return body
    }
}

/*
 * Builds a PUT that posts a comment on a social update, with the Long id in the path and the text
 * under "comment".
 */
package velrato.android.common.domain.api.comment.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class SocialUpdateCommentsApiRequestPut(val updateId: Long, val comment: String) : ApiRequestPut() {

    override fun getPath(): String {
        return String.format(Locale.ENGLISH, "update/%s/comment", this.updateId)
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

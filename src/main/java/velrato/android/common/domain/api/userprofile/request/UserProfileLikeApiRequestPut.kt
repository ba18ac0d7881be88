/*
 * Builds a PUT request that likes or unlikes a user, with the choice sent as a number in the body.
 */
package velrato.android.common.domain.api.userprofile.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class UserProfileLikeApiRequestPut(private val userId: Int, private val like: Boolean) : ApiRequestPut() {

    override fun getPath(): String {
        // This path has no act_as_club query, unlike the follow request. For userId 9 it is just
        // user/9/like.
        return String.format(Locale.ENGLISH, "user/%s/like", userId)
    }

    override val jsonBody: JSONObject
        get() {
        val bodyObject = JSONObject()
        try {
            // The flag is sent as 1 to like and 0 to unlike. If put fails, the exception is logged
            // and an empty body is returned.
            bodyObject.put("like", if (like)
                1
            else
                0)
        } catch (e: JSONException) {
            Logger.recordException(e)
        }

        return bodyObject
    }
}

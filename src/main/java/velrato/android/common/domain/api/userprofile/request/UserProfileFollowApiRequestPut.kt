/*
 * Builds a PUT request that makes the caller follow or stop following a user, on behalf of the
 * given club id. The path carries the user and club, and the body carries the choice as a number.
 */
package velrato.android.common.domain.api.userprofile.request

import android.net.Uri

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class UserProfileFollowApiRequestPut(private val userId: Int, private val follow: Boolean, private val actAsClub: Long) : ApiRequestPut() {

    override fun getPath(): String {
        // With userId 42 and actAsClub 7 the path is user/42/follow?act_as_club=7.
        val uri = Uri.parse(String.format(Locale.ENGLISH, "user/%s/follow", userId))
        val uriBuilder = uri.buildUpon()
        uriBuilder.appendQueryParameter("act_as_club", actAsClub.toString())
        return uriBuilder.build().toString()
    }

    override val jsonBody: JSONObject
        get() {
        val bodyObject = JSONObject()
        try {
            // The flag is sent as 1 for following and 0 for unfollowing, not as a JSON boolean.
            bodyObject.put("follow", if (follow)
                1
            else
                0)
        } catch (e: JSONException) {
            // If put fails, the error is logged and the empty body object is still returned.
            Logger.recordException(e)
        }

        return bodyObject
    }
}

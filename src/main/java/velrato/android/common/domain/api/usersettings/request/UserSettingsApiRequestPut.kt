/*
 * Describes a PUT to the user settings endpoint on API version 1 that sends the given
 * UserSettingsRequestBody as its JSON body.
 */
package velrato.android.common.domain.api.usersettings.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody
import org.json.JSONObject

class UserSettingsApiRequestPut(
    val requestBody: UserSettingsRequestBody,
    val clubId: Long,
) : ApiRequestPut() {

    override fun getPath(): String {
        var uriBuilder: Uri.Builder = Uri.parse("user/settings").buildUpon()

        // club_id is added only for a positive id; clubId 0 or below gives the bare path
        // user/settings.
        if (clubId > 0L) {
            uriBuilder = uriBuilder.appendQueryParameter("club_id", clubId.toString())
        }

        return uriBuilder.build().toString()
    }

    override val apiVersion: ApiRequest.Version
        get() {
        return ApiRequest.Version.V1
    }

    /**
     * The body object itself is returned, so UserSettingsRequestBody is a JSONObject, and any
     * change made to it before sending ends up in the request.
     */
    override val jsonBody: JSONObject
        get() {
        return requestBody
    }
}

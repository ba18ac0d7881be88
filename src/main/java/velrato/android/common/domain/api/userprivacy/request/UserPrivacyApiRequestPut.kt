/*
 * Builds a PUT request that writes the given privacy settings to the same path the matching GET
 * reads from. The body nests the whole settings model under one key.
 */
package velrato.android.common.domain.api.userprivacy.request

import com.bluelinelabs.logansquare.LoganSquare

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

import org.json.JSONObject

class UserPrivacyApiRequestPut(private val settings: UserPrivacyJsonModel) : ApiRequestPut() {

    override fun getPath(): String {
        return "user/current/privacy"
    }

    override val jsonBody: JSONObject
        get() {
        val jsonBody = JSONObject()
        // LoganSquare turns the model into a JSON string, and JSONObject parses it back so the
        // settings nest as an object under the key instead of as a quoted string.
        jsonBody.put("user_privacy_settings", JSONObject(LoganSquare.serialize(settings)))

        return jsonBody
    }
}

/*
 * Describes a GET request for the current user's privacy settings, at the fixed path
 * user/current/privacy.
 */
package velrato.android.common.domain.api.userprivacy.request

import velrato.android.common.data.api.request.ApiRequestGet

class UserPrivacyApiRequestGet : ApiRequestGet() {

    override fun getPath(): String {
        return "user/current/privacy"
    }
}

/*
 * Models the token response body, whose only field is the access_token string.
 */
package velrato.android.features.zallafen.domain.api.heartrate.auth.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResult (
        var access_token: String
)

/*
 * Login response tokens; accessToken is required, refreshToken may be missing or null.
 */
package velrato.android.networking.api.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResult(
    var accessToken: String,
    var refreshToken: String?
)

/*
 * Login credentials for Moshi; privateClubGroupId falls back to 0 when absent from JSON.
 */
package velrato.android.networking.api.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequestBody(
    val username: String,
    val password: String,
    val privateClubGroupId: Int = 0
)

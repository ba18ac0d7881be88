package velrato.android.networking.api.response

import com.squareup.moshi.JsonClass

/**
 * The token answer of the Keycloak token endpoint; the header value is
 * "<token_type> <access_token>".
 */
@JsonClass(generateAdapter = false)
data class KeyCloakTokenResponse(
    val access_token: String,
    val token_type: String
)

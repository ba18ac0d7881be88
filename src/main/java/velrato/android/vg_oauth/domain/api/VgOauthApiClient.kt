/*
 * Declares a Retrofit call that posts a form-encoded OAuth refresh request to the token path under
 * the client's base URL and returns the raw Response, so callers check the status and body
 * themselves.
 */
package velrato.android.vg_oauth.domain.api

import velrato.android.vg_oauth.domain.api.response.RefreshResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VgOauthApiClient {
    /** The OAuth 2 refresh grant on the token endpoint. */
    @FormUrlEncoded
    @POST("token")
    suspend fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("scope") scope: String
    ): Response<RefreshResponse>
}

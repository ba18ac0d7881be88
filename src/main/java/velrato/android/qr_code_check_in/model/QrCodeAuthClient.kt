/*
 * Declares the Retrofit interface that posts form-encoded credentials to an OpenID Connect token
 * endpoint. The caller supplies every field, including the grant type. It returns the raw
 * Response, so an error status does not throw.
 */
package velrato.android.qr_code_check_in.model

import velrato.android.networking.api.response.KeyCloakTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface QrCodeAuthClient {
    @FormUrlEncoded
    @POST("auth/realms/aldeno/protocol/openid-connect/token")
    suspend fun getToken(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String
    ): Response<KeyCloakTokenResponse>
}

/*
 * Retrofit declarations of the two token calls; both are POSTs returning a LoginResult, and only
 * login sends a body, the LoginRequestBody.
 */
package velrato.android.networking.api.auth

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Token endpoints of the microservices: a refresh of the current access token, and a new login
 * with e-mail credentials.
 */
interface AuthApiClient {
    @POST("auth/refresh")
    fun refreshAccessToken(): Call<LoginResult>

    @POST("auth/login")
    fun login(@Body loginRequestBody: LoginRequestBody): Call<LoginResult>
}

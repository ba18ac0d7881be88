/*
 * Gets a new access token by blocking calls: it first calls the refresh endpoint through the V2
 * Retrofit instance. If that response is unsuccessful and the user logged in by e-mail, it logs in
 * again through the V3 instance. Any token it receives is saved through authTokenInteractor, and a
 * failed re-login is reported to authFailedListener.
 */
package velrato.android.networking.factory.model

import velrato.android.networking.api.auth.AuthApiClient
import velrato.android.networking.api.auth.LoginRequestBody
import velrato.android.networking.api.auth.LoginResult
import velrato.android.networking.api.auth.UserCredentials
import velrato.android.networking.factory.AuthFailedListener
import velrato.android.networking.factory.AuthTokenInteractor
import velrato.android.networking.factory.RetrofitFactory

class TokenRefreshInteractor constructor(
    private val authFailedListener: AuthFailedListener,
    private val authTokenInteractor: AuthTokenInteractor,
    private val userCredentials: UserCredentials,
    private val retrofitVariants: RetrofitFactory.RetrofitVariants
) {

    /**
     * Always overwrites the saved access token but saves the refresh token only when the response
     * has one, so an older refresh token stays in place otherwise.
     */
    private fun storeTokens(tokenResponse: LoginResult): String? {
        val accessToken = tokenResponse.accessToken

        authTokenInteractor.saveAccessToken(accessToken)
        tokenResponse.refreshToken?.let { refreshToken ->
            authTokenInteractor.saveRefreshToken(refreshToken)
        }
        return accessToken
    }

    fun refreshToken(): String? {
        // execute() blocks the calling thread; the !! throws if retrofitV2 was never set.
        val refreshResponse = retrofitVariants.retrofitV2!!.create(AuthApiClient::class.java)
            .refreshAccessToken()
            .execute()

        // Stays null if the body is empty, if the user has no e-mail login, or if the login fails.
        var token: String? = null
        if (refreshResponse.isSuccessful) {
            token = refreshResponse.body()?.let { tokenResponse ->
                storeTokens(tokenResponse)
            }
        } else {
            // Refreshing failed: log in again with the stored e-mail credentials
            val call = if (userCredentials.isLoggedInWithEmail()) {
                // Username and password must be non-null for e-mail users, and a missing club id
                // is sent as 0.
                val loginBody = LoginRequestBody(
                    userCredentials.username!!,
                    userCredentials.password!!,
                    userCredentials.dataSegregatedClubId ?: 0
                )
                retrofitVariants.retrofitV3!!.create(AuthApiClient::class.java)
                    .login(loginBody)
            } else {
                // Without an e-mail login there is no fallback, so the listener is not called and
                // null is returned.
                null
            }
            call?.execute()?.apply {
                if (isSuccessful) {
                    token = body()?.let { tokenResponse ->
                        storeTokens(tokenResponse)
                    }
                } else {
                    // Only an unsuccessful login response reaches here; exceptions thrown by
                    // execute() go up to the caller.
                    authFailedListener.onAuthFailed()
                }
            }
        }

        return token
    }
}

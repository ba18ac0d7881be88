/*
 * Adds an access token to each outgoing OkHttp request as an access_token query parameter. The
 * token comes from the first of three sources that applies: the VG OAuth interactor when its
 * stored login state is authorized, a token cached in app prefs when the validator accepts it, or
 * a fresh password-grant login through HeartRateAuthApiClient. A token from that login is written
 * back under the same prefs key, so later requests reuse it until the validator rejects it.
 */
package velrato.android.features.zallafen.domain.api.heartrate.auth.interceptor

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.features.zallafen.domain.api.heartrate.auth.HeartRateTokenRefreshInteractor
import velrato.android.features.zallafen.domain.api.heartrate.auth.client.HeartRateAuthApiClient
import velrato.android.features.zallafen.domain.api.heartrate.auth.jsonmodel.LoginResult
import velrato.android.networking.factory.interceptor.AccessTokenValidator
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInteractor
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeartRateAccessTokenInterceptor(val tokenRefreshInteractor: HeartRateTokenRefreshInteractor,
                                      context: Context,
                                      useTest: Boolean) : Interceptor {
    /**
     * Fetched once for each interceptor, and its context is also used on every request to read the
     * VG OAuth login state.
     */
    var accessTokenInteractor: VgOauthAccessTokenInteractor = VgOauthAccessTokenInteractor.getInstance(context, useTest)

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read again on every request, since the login branch below may have written a newer token
        // under this key.
        val nodeAccessToken = VelratoAppBase.prefs.getString("profile.heart_rate_access_token")

        var accessToken: String? = null

        // the VG OAuth token takes precedence while that login is active
        if (VgOauthStatePrefsInteractor.getInstance(accessTokenInteractor.context).getState().isAuthorized) {
            accessToken = accessTokenInteractor.getAccessToken()
        } else if (nodeAccessToken != null && AccessTokenValidator.instance.isAccessTokenValid(nodeAccessToken)) {
            accessToken = nodeAccessToken
        } else {
            // 1. fetch new access token
            val response = tokenRefreshInteractor.retrofit.create(HeartRateAuthApiClient::class.java).login(tokenRefreshInteractor.userCredentials.username!!,
                    tokenRefreshInteractor.userCredentials.password!!,
                    tokenRefreshInteractor.clientId,
                    "password",
                    "application/x-www-form-urlencoded").execute()

            // The login above runs synchronously through execute(), so the original request waits
            // for it, and both stored credentials must be non-null for the !! calls to pass.
            var heartTickerLoginAuthToken: LoginResult?
            if (response.isSuccessful) {
                heartTickerLoginAuthToken = response.body()

                // A successful response with no body leaves accessToken null, just as a non-2xx
                // response does.
                if (response.isSuccessful && heartTickerLoginAuthToken != null) {
                    val heartRateAccessToken = heartTickerLoginAuthToken.access_token
                    accessToken = heartRateAccessToken

                    // 2. save new access token to prefs
                    VelratoAppBase.prefs.setString("profile.heart_rate_access_token", heartRateAccessToken!!)
                }
            }

            // A failed login still lets the request go ahead, with an empty token, so the URL ends
            // in access_token= with no value.
            if (accessToken == null) {
                accessToken = ""
            }
        }

        // 3. take request and append token as query parameter
        var request: Request? = chain.request()
        val originalHttpUrl = request!!.url
        // The URL builder keeps any existing query string and adds the token as its own parameter.
        val url = originalHttpUrl.newBuilder()
                .addQueryParameter("access_token", accessToken)
                .build()
        // OkHttp requests are immutable, so a rebuilt copy that carries the new URL is what gets
        // sent.
        request = request.newBuilder()
                .url(url)
                .build()

        // The parameter is added whichever source supplied the token, and proceed hands the
        // rewritten request to the rest of the chain.
        return chain.proceed(request)
    }
}

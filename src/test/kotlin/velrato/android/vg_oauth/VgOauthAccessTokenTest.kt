/*
 * Tests the OAuth token code against a MockWebServer standing in for the token endpoint. A
 * ContextWrapper answers the base-URL string with the local server's /oauth/ URL, so refreshes are
 * posted to /oauth/token there. storeLogin saves an AuthState built with AppAuth builders, holding
 * refresh token R1 and the given access token and expiry. The tests cover a successful refresh, a
 * 400 and a 503 reply, an unreachable server, and the interceptor in logged-out, fresh and expired
 * states. Each enqueued MockResponse answers the next request in order.
 */
package velrato.android.vg_oauth

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.net.Uri
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInteractor
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInterceptor
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor

@RunWith(RobolectricTestRunner::class)
class VgOauthAccessTokenTest {
    /**
     * Each test gets its own server, which is shut down in tearDown.
     */
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    /** The app with its token endpoint string pointed at the local server. */
    private val context = object : ContextWrapper(app) {
        // Only vg_oauth_base_url is changed. Every other id falls through to the app's own
        // resources.
        val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String =
                if (id == R.string.vg_oauth_base_url) server.url("/oauth/").toString() else super.getString(id)
        }
        override fun getResources(): Resources = res
        override fun getApplicationContext(): Context = app
    }

    private fun storeLogin(accessToken: String, expiresAt: Long) {
        // The refresh checked below reaches the local server at /oauth/token, not these endpoints.
        val config = AuthorizationServiceConfiguration(Uri.parse("https://iam.test/auth"), Uri.parse("https://iam.test/token"))
        val redirect = Uri.parse("velrato://oauth")
        val authorization = AuthorizationResponse.Builder(
            AuthorizationRequest.Builder(config, "aldeno-app", ResponseTypeValues.CODE, redirect).build()
        ).setAuthorizationCode("code").build()
        // The token response is built from the authorization's own exchange request, so both
        // belong to the same login.
        val token = TokenResponse.Builder(authorization.createTokenExchangeRequest())
            .setAccessToken(accessToken).setRefreshToken("R1").setTokenType("Bearer")
            .setAccessTokenExpirationTime(expiresAt).build()
        VgOauthStatePrefsInteractor.getInstance(context).replaceState(AuthState(authorization, token, null))
    }

    /**
     * Both are getters, so each use reads the clock again: expired is one second in the past,
     * fresh is 3,600,000 ms (one hour) ahead.
     */
    private val expired get() = System.currentTimeMillis() - 1000
    private val fresh get() = System.currentTimeMillis() + 3_600_000

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `an expired token is refreshed with the stored refresh token`() {
        storeLogin("A1", expired)
        server.enqueue(MockResponse().setBody("""{"refresh_token":"R2","expires_in":300,"access_token":"A2",
            "refresh_expires_in":1800,"token_type":"Bearer","session_state":"s","scope":"profile"}"""))

        // The access token from the refresh response is the one returned.
        assertEquals("A2", VgOauthAccessTokenInteractor(context, false).getAccessToken())

        val request = server.takeRequest()
        assertEquals("/oauth/token", request.path)
        // The body is form-encoded and carries the stored refresh token R1.
        assertEquals("client_id=aldeno-app&grant_type=refresh_token&refresh_token=R1&scope=profile", request.body.readUtf8())
        val state = VgOauthStatePrefsInteractor.getInstance(context).getState()
        assertEquals("R2", state.refreshToken)
        // With expires_in at 300 s, the new state needs no refresh right after being saved.
        assertFalse(state.needsTokenRefresh)
    }

    @Test
    fun `a refused refresh is final, a server error is retryable`() {
        storeLogin("A1", expired)
        server.enqueue(MockResponse().setResponseCode(400))
        // After a 400 reply, the stored access token A1 comes back.
        assertEquals("A1", VgOauthAccessTokenInteractor(context, false).getAccessToken())

        server.enqueue(MockResponse().setResponseCode(503))
        // A 503 reply makes getAccessToken return null.
        assertNull(VgOauthAccessTokenInteractor(context, false).getAccessToken())
    }

    @Test
    fun `an unreachable token server gives no token to retry with instead of an exception`() {
        storeLogin("A1", expired)
        val interactor = VgOauthAccessTokenInteractor(context, false)
        // The server stops after the interactor is built, so the refresh cannot connect, and null
        // comes back without an exception.
        server.shutdown()
        assertNull(interactor.getAccessToken())
    }

    @Test
    fun `the interceptor signs requests of a logged-in user and stops them when no token can be had`() {
        val interceptor = VgOauthAccessTokenInterceptor(context, false)
        interceptor.interactor = VgOauthAccessTokenInteractor(context, false)
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        fun call() = client.newCall(Request.Builder().url(server.url("/api/user")).build()).execute()

        // An empty AuthState stands for a logged-out user.
        VgOauthStatePrefsInteractor.getInstance(context).replaceState(AuthState())
        server.enqueue(MockResponse())
        call().close()
        assertNull("logged out: untouched", server.takeRequest().getHeader("Authorization"))

        storeLogin("A1", fresh)
        server.enqueue(MockResponse())
        call().close()
        assertEquals("Bearer A1", server.takeRequest().getHeader("Authorization"))

        storeLogin("A1", expired)
        server.enqueue(MockResponse().setResponseCode(502))
        val response = call()
        // The server replied 502 to the token call, so this 500 is produced on the client side.
        assertEquals(500, response.code)
        assertEquals("/oauth/token", server.takeRequest().path)
        // The three requests are the unsigned call, the signed call and the token refresh; the
        // last API call never reaches the server.
        assertEquals(3, server.requestCount)
    }
}

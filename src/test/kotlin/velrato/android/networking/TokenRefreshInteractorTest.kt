/*
 * Checks how TokenRefreshInteractor renews tokens against a MockWebServer. It covers a refresh on
 * the v2 base, a fallback e-mail login on the v3 base when the refresh is rejected, and the
 * auth-failure callback. Tokens live in the saved map behind an in-memory AuthTokenInteractor, and
 * authFailed records the listener call. Each test therefore asserts on both the requests the
 * server saw and the state left behind. The server answers in enqueue order, so each test lines
 * its responses up with the calls it expects.
 */
package velrato.android.networking

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import velrato.android.networking.api.auth.UserCredentials
import velrato.android.networking.factory.AuthFailedListener
import velrato.android.networking.factory.AuthTokenInteractor
import velrato.android.networking.factory.OkHttpClientFactory
import velrato.android.networking.factory.RetrofitFactory
import velrato.android.networking.factory.model.TokenRefreshInteractor

class TokenRefreshInteractorTest {
    private val server = MockWebServer()
    private val saved = mutableMapOf<String, String>()
    private var authFailed = false

    private val tokens = object : AuthTokenInteractor {
        override fun getAccessToken() = saved["access"] ?: "empty"
        override fun getRefreshToken() = saved["refresh"] ?: "empty"
        override fun saveAccessToken(newAccessToken: String) { saved["access"] = newAccessToken }
        override fun saveRefreshToken(refreshToken: String) { saved["refresh"] = refreshToken }
    }

    /**
     * Each call builds a fresh interactor over the same server and token store. The two retrofit
     * variants point at /v2/ and /v3/, which the paths below show serve refresh and login.
     */
    private fun interactor(credentials: UserCredentials) = TokenRefreshInteractor(
        object : AuthFailedListener { override fun onAuthFailed() { authFailed = true } },
        tokens,
        credentials,
        RetrofitFactory.RetrofitVariants(
            OkHttpClientFactory.createRetrofit(server.url("/v2/").toString()),
            OkHttpClientFactory.createRetrofit(server.url("/v3/").toString())
        )
    )

    /**
     * Shutting the server down after each test frees its port.
     */
    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a successful refresh stores both new tokens`() {
        server.enqueue(MockResponse().setBody("""{"accessToken":"A2","refreshToken":"R2"}"""))

        // refreshToken returns the new access token.
        assertEquals("A2", interactor(UserCredentials("ann@example.com", "pw")).refreshToken())

        // takeRequest hands out requests in arrival order, here the single refresh call.
        assertEquals("/v2/auth/refresh", server.takeRequest().path)
        assertEquals(mapOf("access" to "A2", "refresh" to "R2"), saved)
        assertFalse(authFailed)
    }

    @Test
    fun `a rejected refresh logs in again with the e-mail credentials`() {
        saved["refresh"] = "R1"
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"accessToken":"A3"}"""))

        assertEquals("A3", interactor(UserCredentials("ann@example.com", "pw", 42)).refreshToken())

        // The first request is the rejected refresh, taken only to reach the login behind it.
        server.takeRequest()
        val login = server.takeRequest()
        assertEquals("/v3/auth/login", login.path)
        // The club group id given in the credentials is sent in the login body.
        assertEquals("""{"username":"ann@example.com","password":"pw","privateClubGroupId":42}""", login.body.readUtf8())
        // a response without a refresh token keeps the stored one
        assertEquals(mapOf("access" to "A3", "refresh" to "R1"), saved)
    }

    @Test
    fun `only a rejected login reports the auth failure`() {
        server.enqueue(MockResponse().setResponseCode(401))
        // With no credentials, a 401 on refresh returns null without a login and without reporting
        // failure. The request count of 1 shows no login was sent.
        assertNull(interactor(UserCredentials(null, null)).refreshToken())
        assertFalse("no e-mail login without credentials", authFailed)
        assertEquals(1, server.requestCount)

        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(403))
        // With credentials, the 401 leads to a login that gets 403. Only then is the failure
        // reported, and no token is saved.
        assertNull(interactor(UserCredentials("ann@example.com", "wrong")).refreshToken())
        assertTrue(authFailed)
        assertTrue(saved.isEmpty())
    }
}

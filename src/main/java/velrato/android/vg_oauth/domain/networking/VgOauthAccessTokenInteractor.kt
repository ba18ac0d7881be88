package velrato.android.vg_oauth.domain.networking

import android.content.Context
import com.google.gson.Gson
import velrato.android.logging.Logger
import velrato.android.networking.factory.OkHttpClientFactory
import velrato.android.vg_oauth.domain.api.VgOauthApiClient
import velrato.android.vg_oauth.domain.api.response.RefreshResponse
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Checks our state to see if the existing oauth access token is valid
 * with the server. If the access token needs a refresh, it will first try to
 * refresh it.
 */
class VgOauthAccessTokenInteractor(val context: Context, val useTest: Boolean) {

    private val refreshMutex = Mutex()
    private var retrofit: Retrofit = Retrofit.Builder()
            .client(OkHttpClient()
                    .newBuilder()
                    .connectTimeout(OkHttpClientFactory.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .build()
            )
            .baseUrl(context.getString(
                    if (useTest) R.string.vg_oauth_base_url_test else R.string.vg_oauth_base_url))
            .addConverterFactory(OkHttpClientFactory.instance.createMoshiConverterFactory())
            .build()

    /**
     * Returns:
     *  true if the refresh does NOT need to be retried
     *           no refresh was required
     *           a new access token was obtained     <- success
     *           the user has rejected us             <- login required
     *
     *  false if the problem might be temporary, so we want to retry the call
     *         server unreachable                   <- auth service down temporarily, or connectivity problem
     *         any other error other than explicit rejection from the user
     */
    private suspend fun refreshVgOauthAccessTokenIfNeeded(): Boolean {
        // The response handling is wrapped in a try-catch because it is running in an interceptor
        // Exceptions would cause a crash if not caught.
        if (VgOauthStatePrefsInteractor.getInstance(context).getState().needsTokenRefresh) {
            // Only refresh when the token needs to be refreshed
            val clientId = if (useTest) {
                context.getString(R.string.test_vg_oauth_client_id)
            } else {
                context.getString(R.string.vg_oauth_client_id)
            }

            try {
                // Uses the stored refresh token; with none stored, or the server unreachable, the
                // call throws into the catch below.
                val response = retrofit.create(VgOauthApiClient::class.java).refreshToken(
                        clientId,
                        "refresh_token",
                        VgOauthStatePrefsInteractor.getInstance(context).getState().refreshToken!!,
                        "profile")

                val jsonResponse: RefreshResponse? = response.body()
                // The body is turned back into JSON so AppAuth can parse it with its own token
                // response rules.
                val json = Gson().toJson(jsonResponse)
                val refreshTokenRequest: TokenRequest = VgOauthStatePrefsInteractor.getInstance(context).getState().createTokenRefreshRequest()
                val tokenResponseBuilder: TokenResponse.Builder= TokenResponse.Builder(refreshTokenRequest)

                if (response.isSuccessful) {
                    // A successful refresh must carry a body
                    jsonResponse!!
                    tokenResponseBuilder.fromResponseJsonString(json)
                    val tokenResponse = tokenResponseBuilder.build()
                    // Persisting the new token before returning lets the next state check see it
                    // as fresh.
                    VgOauthStatePrefsInteractor.getInstance(context).updateAfterTokenResponse(tokenResponse, null)
                    return true
                }
                // These codes mean the refresh token was refused, so retrying cannot help; the
                // caller then reads whatever token the state holds.
                if (response.code() == 401 || response.code() == 400) {
                    // User explicitly rejected us
                    return true
                }
                // We don't have a 401 after the refresh, even though the network call returned
                // If the response is null, try again as well
                if (jsonResponse == null || response.code() >= 400) {
                    // Any other error status, or a missing body, counts as possibly temporary and
                    // is reported as retryable.
                    return false
                }
            } catch (error: Throwable) {
                // Interceptor code must not throw, so network, parse or state failures are logged
                // and treated as retryable.
                Logger.recordException(error)
                // For some reason we failed to get a parsable response in
                // the expected form, but we have to try it again.
            }
            return false

        } else {
            // No refresh was required, so the token is valid
            return true
        }
    }

    fun getAccessToken(): String? {
        var result: String? = null
        // Blocks the calling thread because OkHttp interceptors are synchronous; the network call
        // runs on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            // The mutex serializes refreshes so concurrent requests do not each spend the same
            // refresh token.
            refreshMutex.withLock {
                val canBeUsed = refreshVgOauthAccessTokenIfNeeded()
                result = if (canBeUsed) {
                    VgOauthStatePrefsInteractor.getInstance(context).getState().accessToken
                } else {
                    //Something happened.
                    null
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Held weakly, so a new instance is created once the previous one is garbage collected.
         */
        private val instanceRef = AtomicReference(WeakReference<VgOauthAccessTokenInteractor>(null))

        /**
         * Not atomic: two threads racing here can each build an instance; the later arguments are
         * ignored while one is alive.
         */
        fun getInstance(context: Context, useTest: Boolean): VgOauthAccessTokenInteractor {
            var instance = instanceRef.get().get()

            if (instance == null) {
                instance = VgOauthAccessTokenInteractor(context, useTest)
                instanceRef.set(WeakReference(instance))
            }

            return instance
        }
    }
}

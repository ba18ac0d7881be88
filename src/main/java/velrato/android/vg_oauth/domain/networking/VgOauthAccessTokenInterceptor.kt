/*
 * Adds a bearer access token to each outgoing request while the stored auth state is authorized,
 * and passes other requests through unchanged. The token comes from the shared interactor, which
 * blocks the calling thread and may refresh the token under a mutex first. When no usable token
 * comes back, the chain is cut short with a made-up 500 response instead of sending the request
 * without authorization.
 */
package velrato.android.vg_oauth.domain.networking

import android.content.Context
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

class VgOauthAccessTokenInterceptor(context: Context, useTest: Boolean)
    : Interceptor {

    var interactor: VgOauthAccessTokenInteractor = VgOauthAccessTokenInteractor.getInstance(context, useTest)

    override fun intercept(chain: Interceptor.Chain): Response {

        if (VgOauthStatePrefsInteractor.getInstance(interactor.context).getState().isAuthorized) {
            var accessToken: String? = interactor.getAccessToken()
            if (accessToken == null || accessToken.isEmpty()) {
                // Callers see the failure as an ordinary 500 with an empty body, not as an
                // exception.
                val response = Response.Builder()
                        .code(500)
                        .protocol(Protocol.HTTP_2)
                        .message("token refresh failed.")
                        .body("".toResponseBody(null))
                        .request(chain.request())
                        .build()

                return response
            } else {
                val newRequest = chain.request()
                        .newBuilder()
                        .header("Authorization", "Bearer $accessToken")
                        .build()

                return chain.proceed(newRequest)
            }
        } else {
            return chain.proceed(chain.request())
        }
    }


    companion object {
        private val instanceRef = AtomicReference(WeakReference<VgOauthAccessTokenInterceptor>(null))

        /**
         * Reuses the last instance only while something else still holds it; once it is collected,
         * a new one is built from the given arguments.
         */
        fun getInstance(context: Context, useTest: Boolean): VgOauthAccessTokenInterceptor {
            var instance = instanceRef.get().get()

            if (instance == null) {
                instance = VgOauthAccessTokenInterceptor(context, useTest)
                instanceRef.set(WeakReference(instance))
            }

            return instance
        }
    }
}

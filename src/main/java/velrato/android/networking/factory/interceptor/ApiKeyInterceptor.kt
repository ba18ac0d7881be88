/*
 * Rebuilds every outgoing request with the api_key query parameter set from the companion
 * constant, then passes it on down the chain.
 */
package velrato.android.networking.factory.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the api_key query parameter that the monolith expects on every request.
 */
class ApiKeyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // setQueryParameter replaces any api_key already on the URL instead of adding a second
        // one.
        val url = original.url.newBuilder()
            .setQueryParameter(API_KEY_PARAMETER, API_KEY)
            .build()
        return chain.proceed(original.newBuilder().url(url).build())
    }

    companion object {
        const val API_KEY_PARAMETER = "api_key"
        const val API_KEY = "YOUR_API_KEY"
    }
}

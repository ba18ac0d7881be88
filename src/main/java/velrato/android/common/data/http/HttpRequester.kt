package velrato.android.common.data.http

import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Single
import java.io.IOException
import javax.inject.Inject

/**
 * Fetches plain documents over HTTP (outside the app's API); the client is set by injection.
 */
open class HttpRequester @Inject constructor() {

    @Inject
    lateinit var client: Client

    /** Emits the body of the document at [url]; an unsuccessful response fails the Single. */
    fun fetch(url: String): Single<String> = Single.fromCallable { client.get(url) }

    /** The HTTP client of one requester. */
    inner class Client {
        private val okHttpClient = OkHttpClient()

        @Throws(IOException::class)
        fun get(url: String): String {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP " + response.code + " for " + url)
                }
                return response.body?.string() ?: ""
            }
        }
    }
}

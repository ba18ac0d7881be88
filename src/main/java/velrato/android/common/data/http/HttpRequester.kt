package velrato.android.common.data.http

import okhttp3.Call
import okhttp3.Response
import rx.Single
import rx.SingleSubscriber
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject

open class HttpRequester @Inject constructor() {

    @JvmField var client: Client? = null

    fun fetch(url: String): Single<String> {
        var request: HttpRequest? = null

        try {
            val uri = URI(url)

            request = object : HttpRequest() {
                override fun validateRequest() {
                    get()
                }

                override fun prepareRequest() {

                }

                override fun getBaseUrl(): String {
                    // Scheme, host and port are kept; the query string is carried by getPath and a
                    // fragment in the input URL is not carried into the request.
                    return uri.scheme + "://" + uri.authority
                }

                override fun getPath(): String {
                    return uri.path + (uri.rawQuery?.let { "?$it" } ?: "")
                }
            }

        } catch (e: URISyntaxException) {
            // An invalid URL falls through to the empty result below
        }

        // client must be assigned before fetch is called with a valid URL, or the !! throws.
        return request?.let { client!!.execute(it) } ?: Single.just("")
    }

    inner class Client : HttpClient<String>() {

        override fun createCallback(subscriber: SingleSubscriber<in String>): AsyncRequestCallback {
            return Callback(subscriber)
        }

        inner class Callback(private val subscriber: SingleSubscriber<in String>) : AsyncRequestCallback(subscriber) {

            override fun onFailure(call: Call, e: IOException) {
                super.onFailure(call, e)
                subscriber.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read fully into memory as a string whatever the status code, so
                // error pages are delivered as success.
                subscriber.onSuccess(response.body!!.string())
            }
        }
    }
}

/*
 * Runs the HTTP calls for video downloads and reports each outcome to an Rx single subscriber. The
 * base client gets its callback from createCallback. The callback turns a network failure into an
 * HttpError carrying status 599 and a localized timeout message. A completed call becomes a
 * VideoResponse, which goes to onSuccess when the response is successful and is otherwise wrapped
 * in an HttpError.
 */
package velrato.android.common.domain.asset

import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.http.HttpClient
import velrato.android.common.data.http.HttpResponse
import velrato.android.common.domain.asset.response.VideoResponse
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import okhttp3.Call
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import rx.SingleSubscriber
import java.io.IOException
import javax.inject.Inject

class VideoClient @Inject constructor() : HttpClient<VideoResponse>() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun createCallback(subscriber: SingleSubscriber<in VideoResponse>) = VideoRequestCallback(subscriber)

    inner class VideoRequestCallback(val subscriber: SingleSubscriber<in VideoResponse>) : AsyncRequestCallback(subscriber) {

        override fun onFailure(call: Call, e: IOException) {
            super.onFailure(call, e)

            val errorMessage = resourceRetriever.getString(R.string.error_server_timeout)
            // The cast requires the call to be OkHttp's RealCall. The original request supplies
            // the method and URL for the error.
            val okHttpRequest = (call as RealCall).originalRequest
            val method = okHttpRequest.method
            val url = okHttpRequest.url
            // Built locally because no server response exists: status 599, the timeout message and
            // an empty body.
            val httpResponse = HttpResponse(599, errorMessage, "", method, "$url")

            subscriber.onError(HttpError(httpResponse))
        }

        override fun onResponse(call: Call, response: Response) {
            val code = response.code
            val message = response.message
            // The body is left open here. VideoResponse keeps it so that VideoRequester can stream
            // it to disk and close it.
            val body = response.body!!
            val request = response.request
            val method = request.method
            val url = request.url
            val videoResponse = VideoResponse(code, message, body, method, "$url")

            if (response.isSuccessful) {
                subscriber.onSuccess(videoResponse)
            } else {
                videoResponse.handleError()
                subscriber.onError(HttpError(videoResponse))
            }
        }
    }
}

/*
 * Runs requests through HttpClient and wraps each outcome in an ApiResponse. Successful responses
 * go to the subscriber's onSuccess. Failed statuses, I/O failures and blocked writes first pass
 * through ApiErrorHandler and are then delivered as HttpError. When a test account is stored, PUT,
 * POST and DELETE requests are never sent; they fail at once with a 499 response.
 */
package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.http.HttpClient
import velrato.android.common.data.http.HttpRequest
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R

import java.io.IOException

import javax.inject.Inject

import okhttp3.Call
import okhttp3.Response

import rx.Single
import rx.SingleSubscriber

open class ApiClient @Inject constructor() : HttpClient<ApiResponse>() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var apiErrorHandler: ApiErrorHandler

    override fun createCallback(subscriber: SingleSubscriber<in ApiResponse>):
            AsyncRequestCallback = ApiRequestCallback(subscriber)

    inner class ApiRequestCallback(subscriber: SingleSubscriber<in ApiResponse>) :
            AsyncRequestCallback(subscriber) {

        private val mSubscriber = subscriber

        // An I/O failure has no HTTP status, so after super.onFailure this builds a 599 response
        // from the timeout message and the request's method and URL.
        override fun onFailure(call: Call, e: IOException) {
            super.onFailure(call, e)

            val response = ApiResponse(
                    599,
                    resourceRetriever.getString(R.string.error_server_timeout),
                    "",
                    call.request().method,
                    call.request().url.toString()
            ).also { apiErrorHandler.handleError(it) }

            mSubscriber.onError(HttpError(response))
        }

        override fun onResponse(call: Call, response: Response) {
            // The whole body is read into a String before it is closed, so ApiResponse keeps the
            // full text after the connection is released.
            val apiResponse = ApiResponse(
                    response.code,
                    response.message,
                    response.body!!.string(),
                    response.request.method,
                    response.request.url.toString()
            ).also { response.body!!.close() }

            // A response that ApiResponse.isSuccessful rejects reaches apiErrorHandler before
            // onError and never reaches onSuccess.
            if (apiResponse.isSuccessful) {
                mSubscriber.onSuccess(apiResponse)
            } else {
                apiResponse.also { apiErrorHandler.handleError(it) }
                mSubscriber.onError(HttpError(apiResponse)) }
        }
    }

    override fun execute(httpRequest: HttpRequest): Single<ApiResponse> {
        // Regex.matches requires the whole method to match, so PUT is blocked while PATCH and GET
        // pass through.
        val isWriteRequestInApplePrivateMode = VelratoAppBase.prefs.hasTestAccount() &&
                httpRequest.build().method.matches(Regex("PUT|POST|DELETE"))

        return if (isWriteRequestInApplePrivateMode) {
            val request = httpRequest.build()
            // The 499 response goes through the error handler like any other failure before
            // Single.error emits it.
            ApiResponse(
                    499,
                    resourceRetriever.getString(R.string.apple_test_account_action_unsupported_action),
                    "",
                    request.method,
                    request.url.toString()
            ).also { apiErrorHandler.handleError(it) }
                    .let { Single.error(HttpError(it)) }
        } else {
            super.execute(httpRequest)
        }
    }
}

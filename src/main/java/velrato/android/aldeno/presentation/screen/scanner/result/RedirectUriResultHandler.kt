/*
 * Serves as both the success and the error callback of the QR submit request, with mode choosing
 * which. It never fails the subscriber: each path ends with onSuccess(null). A failed response, or
 * an HttpError, triggers showLfConnectError only when its body parses as JSON with a redirect_uri
 * string.
 */
package velrato.android.aldeno.presentation.screen.scanner.result

import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.SingleSubscriber
import rx.functions.Action1

class RedirectUriResultHandler(
    private val delegate: QrScannerLfConnectDelegate,
    private val subscriber: SingleSubscriber<in Any?>,
    private val mode: Int,
) : Action1<Any?> {

    override fun call(value: Any?) {
        when (mode) {
            0 -> { // Handle success case
                val response = value as ApiResponse
                if (!response.isSuccessful) {
                    try {
                        // A missing key or non-JSON body throws JSONException, which is logged,
                        // and no error is shown.
                        val redirectUri = JSONObject(response.responseBody).getString("redirect_uri")
                        delegate.showLfConnectError(response.statusMessageOrDefault, redirectUri)
                    } catch (e: JSONException) {
                        Logger.recordException(e)
                    }
                }
                subscriber.onSuccess(null)
            }
            else -> { // Handle error case
                val error = value as Throwable
                try {
                    // Throwables other than HttpError show nothing and still complete normally.
                    if (error is HttpError) {
                        val redirectUri = JSONObject(error.httpResponse.responseBody).getString("redirect_uri")
                        delegate.showLfConnectError(error.responseMessage, redirectUri)
                    }
                } catch (e: JSONException) {
                    Logger.recordException(e)
                }
                subscriber.onSuccess(null)
            }
        }
    }
}

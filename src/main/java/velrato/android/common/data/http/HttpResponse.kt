/*
 * Holds the status, message, body and request method and URL of one exchange, with derived views
 * for success, authentication errors and fallback values.
 */
package velrato.android.common.data.http

import android.text.TextUtils
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.logging.Logger

open class HttpResponse(val statusCode: Int, val responseStatusMessage: String, val responseBody: String, val requestMethod: String, val requestUrl: String) {

    /**
     * Every branch, including else, records an HttpError built from this response, so each status
     * reaches the logger the same way.
     */
    fun handleError() {
        when (statusCode) {
            401 -> Logger.recordException(HttpError(this))
            403 -> Logger.recordException(HttpError(this))
            404 -> Logger.recordException(HttpError(this))
            420 -> Logger.recordException(HttpError(this))
            427 -> Logger.recordException(HttpError(this))
            428 -> Logger.recordException(HttpError(this))
            450 -> Logger.recordException(HttpError(this))
            503 -> Logger.recordException(HttpError(this))
            599 -> Logger.recordException(HttpError(this))
            else -> Logger.recordException(HttpError(this))
        }
    }

    /**
     * Any code of zero or below becomes NETWORK_ERROR_STATUS_CODE, for example 0 gives -4, while
     * 503 stays 503.
     */
    val statusCodeOrDefault: Int
        get() = if (statusCode > 0) statusCode else NETWORK_ERROR_STATUS_CODE

    val statusMessageOrDefault: String
        get() = if (TextUtils.isEmpty(responseStatusMessage)) "No statusMessage in result" else responseStatusMessage

    /**
     * True for 401, 403, 427, 428 and 450, and false for 404 and 503.
     */
    val isAuthenticationError: Boolean
        get() = statusCode == 401 || statusCode == 403 || statusCode == 450 || statusCode == 427 || statusCode == 428

    /**
     * Half-open range, so 200 and 299 count and 300 does not.
     */
    val isSuccessful: Boolean
        get() = statusCode >= 200 && statusCode < 300

    companion object {
        const val NETWORK_ERROR_STATUS_CODE = -4
    }
}

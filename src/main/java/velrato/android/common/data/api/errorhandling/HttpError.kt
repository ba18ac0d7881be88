/*
 * Wraps an HTTP response as a Throwable whose message is the response's status message, and flags
 * status codes 404 and 420.
 */
package velrato.android.common.data.api.errorhandling

import velrato.android.common.data.http.HttpResponse

class HttpError(val httpResponse: HttpResponse) : Throwable(httpResponse.statusMessageOrDefault) {

    val isNotFoundOrRateLimited: Boolean
        get() = httpResponse.statusCode == 404 || httpResponse.statusCode == 420

    val responseMessage: String
        get() = httpResponse.statusMessageOrDefault
}

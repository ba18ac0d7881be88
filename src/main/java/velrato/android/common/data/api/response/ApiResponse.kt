package velrato.android.common.data.api.response

import velrato.android.common.data.http.HttpResponse

/**
 * The answer of a monolith request made through ApiClient: status, status message, the whole body
 * as text, and the method and URL of the request.
 */
class ApiResponse(
    statusCode: Int,
    responseStatusMessage: String,
    responseBody: String,
    requestMethod: String,
    requestUrl: String
) : HttpResponse(statusCode, responseStatusMessage, responseBody, requestMethod, requestUrl)

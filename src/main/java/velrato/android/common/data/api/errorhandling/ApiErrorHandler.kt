/*
 * Logs the method, URL, status code and body of a failed API response, then lets the response run
 * its own error handling. If the response is an authentication error, it also sets a flag in
 * shared preferences.
 */
package velrato.android.common.data.api.errorhandling

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.logging.Logger
import javax.inject.Inject

class ApiErrorHandler @Inject constructor() {

    fun handleError(apiResponse: ApiResponse) {
        Logger.logWithTag(apiResponse.requestMethod, "Request Method")
        Logger.logWithTag(apiResponse.requestUrl, "Request URL")
        Logger.logWithTag(apiResponse.statusCodeOrDefault.toString(), "Response StatusCode")
        Logger.logWithTag(apiResponse.responseBody, "Response Body")

        apiResponse.handleError()

        // Only authentication errors set this flag, and nothing here ever clears it.
        if (apiResponse.isAuthenticationError) {
            VelratoAppBase.prefs.saveBoolean("acount_error", true)
        }
    }
}

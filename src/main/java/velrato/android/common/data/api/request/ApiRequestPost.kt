/*
 * Sends a JSON object supplied by a subclass as the body of a POST, logging the body twice unless
 * its text contains password.
 */
package velrato.android.common.data.api.request

import velrato.android.logging.Logger
import org.json.JSONObject

abstract class ApiRequestPost : ApiRequest() {

    abstract val jsonBody: JSONObject

    override fun validateRequest() {
        // jsonBody is read once, so the logged text and the sent body come from the same object.
        val jsonRequestBody = jsonBody
        val body = jsonRequestBody.toString()
        // Request bodies containing a password are not logged
        if (!body.contains("password")) {
            Logger.logWithTag(body, "Request Body")
            Logger.logWithTag("Request Body: " + body, null)
        }
        post(toRequestBody(jsonRequestBody))
    }

}

/*
 * Fills the sign-up JSON in the constructor; email and password always go in, ip_address only when
 * non-null, and a JSONException is logged and leaves a partial body.
 */
package velrato.android.common.domain.api.user.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.logging.Logger
import org.json.JSONException

/**
 * Sign-up body: the new account's email and password and the client's IP address.
 */
class UserJsonRequestBody(email: String, password: String, ipAddress: String?) : JsonObject() {
    init {
        try {
            put("email", email)
            put("password", password)
            putOpt("ip_address", ipAddress)
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }
}

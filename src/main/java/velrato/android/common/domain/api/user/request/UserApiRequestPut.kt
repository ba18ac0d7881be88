/*
 * Sign-up PUT to the user path that adds reactivate=1 as a query when asked and sends the caller's
 * body as JSON. Credentials pass through two open getters, so a subclass can supply its own.
 */
package velrato.android.common.domain.api.user.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import org.json.JSONObject

/**
 * PUT user: creates (signs up) a user; with reactivate set, a deactivated account is reactivated.
 */
open class UserApiRequestPut(val requestBody: UserJsonRequestBody, val reactivate: Boolean) : ApiRequestPut() {

    override fun getPath(): String = if (reactivate) "user?reactivate=1" else "user"

    override val jsonBody: JSONObject
        get() = requestBody

    /**
     * Reads super, because the plain property would call the override below and recurse.
     */
    open fun getBasicAuthUsername(): String? = super.username

    open fun getBasicAuthPassword(): String? = super.password

    override val username: String?
        get() = getBasicAuthUsername()

    override val password: String?
        get() = getBasicAuthPassword()
}

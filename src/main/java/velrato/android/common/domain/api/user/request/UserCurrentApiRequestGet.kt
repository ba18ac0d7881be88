/*
 * GET of user/current whose credentials pass through open getters that default to the base
 * request's values; appPackage is only stored here.
 */
package velrato.android.common.domain.api.user.request

import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.request.ApiRequestGet

/**
 * GET user/current: the logged-in user. Log-in requests override the auth type and the basic
 * auth credentials, which then replace the stored ones.
 */
open class UserCurrentApiRequestGet(val appPackage: AppPackage?) : ApiRequestGet() {

    override fun getPath(): String = "user/current"

    /**
     * super is needed, since username itself calls this getter.
     */
    open fun getBasicAuthUsername(): String? = super.username

    open fun getBasicAuthPassword(): String? = super.password

    override val username: String?
        get() = getBasicAuthUsername()

    override val password: String?
        get() = getBasicAuthPassword()
}

/*
 * Current-user request that authenticates with basic auth, sending the caller's email and API
 * password as credentials and passing the build's version code to the parent request.
 */
package velrato.android.aldeno.domain.api.access.request

import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.AuthType
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.domain.api.user.request.CMAUserCurrentApiRequestGet

/**
 * appPackage and deactivateInstallGuid may be null and are passed unchanged to
 * CMAUserCurrentApiRequestGet.
 */
class BasicAuthCMAUserCurrentApiRequestGet(
    appPackage: AppPackage?,
    private val email: String,
    private val apiPassword: String,
    deactivateInstallGuid: String?
) :
    CMAUserCurrentApiRequestGet(appPackage, BuildFlavourConfig.versionCode, deactivateInstallGuid) {

    override fun getAuthType(): AuthType {
        return AuthType.AUTH_TYPE_BASIC_AUTH
    }

    override val username: String
        get() = email

    override val password: String
        get() = apiPassword
}

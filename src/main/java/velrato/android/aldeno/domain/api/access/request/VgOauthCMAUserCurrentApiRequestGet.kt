/*
 * Current-user request marked for VG OAuth authentication. Unlike the basic-auth variant, it
 * overrides no credentials and requires a non-null app package.
 */
package velrato.android.aldeno.domain.api.access.request

import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.AuthType
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.domain.api.user.request.CMAUserCurrentApiRequestGet

class VgOauthCMAUserCurrentApiRequestGet(appPackage: AppPackage, deactivateInstallGuid: String?) :
    CMAUserCurrentApiRequestGet(appPackage, BuildFlavourConfig.versionCode, deactivateInstallGuid) {

    override fun getAuthType(): AuthType {
        return AuthType.AUTH_TYPE_VG_OAUTH
    }
}

/*
 * Describes a GET for the club app settings at a fixed path, always sent as API version V1; no
 * instance state is involved.
 */
package velrato.android.common.domain.api.clubsettings.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet

class ClubAppSettingsApiRequestGet : ApiRequestGet() {

    override fun getPath(): String {
        return "club/mine/mobile_app/settings"
    }

    override val apiVersion: ApiRequest.Version
        get() {
        return ApiRequest.Version.V1
    }
}

package velrato.android.aldeno.domain.api.user.request

import android.net.Uri
import android.os.Build
import android.provider.Settings

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet

/**
 * CMA version of [UserCurrentApiRequestGet] that adds the branded app club id, install guid and device name to the api call.
 *
 * @property deactivateInstallGuid Install guid to deactivate, sent only when not null.
 */
open class CMAUserCurrentApiRequestGet(
    appPackage: AppPackage?,
    var brandedAppClubId: Int,
    val deactivateInstallGuid: String?
) : UserCurrentApiRequestGet(appPackage) {

    override fun getPath(): String {
        val endpoint = super.getPath()

        // This branded app club id is sent as another club id.
        if (brandedAppClubId == 24831) {
            brandedAppClubId = 24544
        }

        // Query parameter order is branded_app_club_id, install_guid, device_name, then
        // deactivate_install_guid when present.
        val uriBuilder = Uri.parse(endpoint).buildUpon().appendQueryParameter("branded_app_club_id", brandedAppClubId.toString())
            .appendQueryParameter("install_guid", installIdPrefsInteractor.getInstallId())
        // Uses the device's Bluetooth name, falling back to Build.MODEL when it is null or empty.
        var deviceName = Settings.Secure.getString(VelratoAppBase.Companion.getContext().contentResolver, "bluetooth_name")
        if (deviceName.isNullOrEmpty()) {
            deviceName = Build.MODEL
        }
        uriBuilder.appendQueryParameter("device_name", deviceName)

        if (deactivateInstallGuid != null) {
            uriBuilder.appendQueryParameter("deactivate_install_guid", deactivateInstallGuid)
        }

        return uriBuilder.build().toString()
    }
}

/*
 * Collects the values for app information headers. These are the app version, the package name,
 * the device model, the SDK level as a string (33 becomes "33") and the install id.
 */
package velrato.android.common.data.api

import android.os.Build

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.InstallIdPrefsInteractor
import velrato.android.networking.api.auth.AppInformation
import velrato.android.networking.api.auth.IAppInformationProvider

import javax.inject.Inject

/**
 * This class provides the logic to return all information about the app related to Http Headers.
 */
class AppInformationProvider @Inject constructor(
) : IAppInformationProvider {

    /**
     * This is created directly rather than injected, and getInstallId is called again on every
     * getAppInformation call.
     */
    private val installIdPrefsInteractor = InstallIdPrefsInteractor()

    override fun getAppInformation() = AppInformation(
            appVersion = VelratoAppBase.instance.getAppVersion(),
            appId = VelratoAppBase.instance.packageName,
            appPhoneModel = Build.MODEL,
            appOSVersion = Build.VERSION.SDK_INT.toString(),
            appInstallId = installIdPrefsInteractor.getInstallId()
    )
}

/*
 * Implementations return an AppInformation each time getAppInformation is called.
 */
package velrato.android.networking.api.auth

/**
 * Supplies the app and device details that are sent as headers with every request.
 */
interface IAppInformationProvider {
    fun getAppInformation(): AppInformation
}

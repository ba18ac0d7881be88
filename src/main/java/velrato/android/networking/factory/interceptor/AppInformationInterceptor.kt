/*
 * Copies the provider's app and device details into request headers, reading them again for each
 * request, then proceeds with the rebuilt request.
 */
package velrato.android.networking.factory.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import velrato.android.networking.api.auth.IAppInformationProvider

/**
 * Adds the app and device headers (App-Version, App-Id, App-PhoneModel, App-OSVersion,
 * App-InstallId) to every request; a value that is not known is left out.
 */
class AppInformationInterceptor(
    private val appInformationProvider: IAppInformationProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val appInformation = appInformationProvider.getAppInformation()
        val builder = chain.request().newBuilder()
        appInformation.appVersion?.let { builder.header("App-Version", it) }
        appInformation.appId?.let { builder.header("App-Id", it) }
        appInformation.appPhoneModel?.let { builder.header("App-PhoneModel", it) }
        // The OS version is sent with an "Android:" prefix, so a value of "14" goes out as
        // "Android:14".
        appInformation.appOSVersion?.let { builder.header("App-OSVersion", "Android:$it") }
        appInformation.appInstallId?.let { builder.header("App-InstallId", it) }
        // header() replaces an existing header of the same name rather than adding a duplicate.
        return chain.proceed(builder.build())
    }
}

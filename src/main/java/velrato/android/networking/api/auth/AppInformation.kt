/*
 * Mutable app and device identity details; each field is optional and defaults to null.
 */
package velrato.android.networking.api.auth

data class AppInformation(
    var appVersion: String? = null,
    var appId: String? = null,
    var appPhoneModel: String? = null,
    var appOSVersion: String? = null,
    var appInstallId: String? = null
)

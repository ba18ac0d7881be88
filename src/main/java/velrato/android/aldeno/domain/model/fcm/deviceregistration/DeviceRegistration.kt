package velrato.android.aldeno.domain.model.fcm.deviceregistration

/**
 * The Firebase messaging token of this device and the guid the server gave its registration;
 * both are null while the device is not registered.
 */
data class DeviceRegistration(
    val token: String?,
    val remoteGuid: String?
)

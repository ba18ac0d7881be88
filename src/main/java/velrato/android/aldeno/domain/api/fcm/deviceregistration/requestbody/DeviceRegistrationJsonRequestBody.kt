package velrato.android.aldeno.domain.api.fcm.deviceregistration.requestbody

/**
 * Body of the device registration call; written by Moshi. device_id is the guid of an earlier
 * registration of this device, null on the first one.
 */
data class DeviceRegistrationJsonRequestBody(
    val platform: String,
    val app_id: String,
    val token: String?,
    val device_id: String?
)

/*
 * Declares the Retrofit endpoint that registers the device for push messages with a PUT.
 */
package velrato.android.aldeno.domain.api.fcm.deviceregistration.client

import velrato.android.aldeno.domain.api.fcm.deviceregistration.requestbody.DeviceRegistrationJsonRequestBody
import retrofit2.http.Body
import retrofit2.http.PUT

interface DeviceRegistrationApiClient {

    /**
     * Registers (or updates) the device for push messages; the answer carries the guid of the
     * registration.
     */
    @PUT("v1/device_registration")
    suspend fun registerDevice(@Body body: DeviceRegistrationJsonRequestBody): DeviceRegistrationResponse

    /**
     * guid may be null in the answer; DeviceRegistrationRequester then keeps the guid it already
     * had.
     */
    data class DeviceRegistrationResponse(val guid: String?)
}

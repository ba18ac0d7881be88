/*
 * Registers the device for push messages and merges the server's answer into a new
 * DeviceRegistration.
 */
package velrato.android.aldeno.domain.api.fcm.deviceregistration.requester

import velrato.android.aldeno.domain.api.FitnessApiClient
import velrato.android.aldeno.domain.model.fcm.deviceregistration.DeviceRegistration
import velrato.android.aldeno.domain.model.fcm.deviceregistration.DeviceRegistrationMapper
import javax.inject.Inject

class DeviceRegistrationRequester @Inject constructor() {

    @Inject lateinit var mapper: DeviceRegistrationMapper
    @Inject lateinit var fitnessApiClient: FitnessApiClient

    /**
     * Sends the registration and returns it with the guid the server answered; a failed call
     * throws.
     */
    suspend fun registerDevice(deviceRegistration: DeviceRegistration): DeviceRegistration {
        val response = fitnessApiClient.deviceRegistrationApi.registerDevice(mapper.toJsonRequestBody(deviceRegistration))
        // The token is kept from the input. The guid is the one the server sent, or the earlier
        // remoteGuid when the answer has none.
        return DeviceRegistration(deviceRegistration.token, response.guid ?: deviceRegistration.remoteGuid)
    }
}

package velrato.android.aldeno.domain.model.fcm.deviceregistration

import velrato.android.common.data.Mapper
import velrato.android.aldeno.Aldeno
import velrato.android.aldeno.domain.api.fcm.deviceregistration.requestbody.DeviceRegistrationJsonRequestBody

import javax.inject.Inject

class DeviceRegistrationMapper @Inject constructor(
) : Mapper(), Mapper.JsonRequestBodyMapper<DeviceRegistrationJsonRequestBody, DeviceRegistration> {

    /**
     * Builds the registration request body with the platform fixed to "android" and the package
     * name of the running app instance, so it needs Aldeno.instance to be set.
     */
    fun toJsonRequestBody(deviceRegistrationToken: DeviceRegistration): DeviceRegistrationJsonRequestBody {
        return DeviceRegistrationJsonRequestBody(
            "android",
            Aldeno.instance.packageName,
            deviceRegistrationToken.token,
            deviceRegistrationToken.remoteGuid
        )
    }
}

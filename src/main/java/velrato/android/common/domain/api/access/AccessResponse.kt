/*
 * Wraps an ApiResponse with an optional parsed user and an optional limited-device result, and
 * derives status flags from the status code and message. In the code shown, user is set only on
 * success and limitedDeviceResult only when a failure body parses.
 */
package velrato.android.common.domain.api.access

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceResultJsonModel
import velrato.android.common.domain.model.user.User

class AccessResponse(
        val user: User? = null,
        val apiResponse: ApiResponse,
        val limitedDeviceResult: LimitedDeviceResultJsonModel? = null
) {

    val isRateLimited: Boolean
        get() = apiResponse.statusCode == 450

    /**
     * Both conditions must hold, and the substring match is case-sensitive, so a 406 with any
     * other message gives false.
     */
    val isAlreadyInUse: Boolean
        get() = apiResponse.statusCode == 406 && apiResponse
                .responseStatusMessage.contains("already in use")

    val isUnauthorized: Boolean
        get() = apiResponse.statusCode == 401

    val isSuccessful: Boolean
        get() = apiResponse.isSuccessful

    val message: String
        get() = apiResponse.statusMessageOrDefault

}

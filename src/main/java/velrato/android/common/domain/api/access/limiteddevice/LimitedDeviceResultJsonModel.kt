/*
 * Wraps the device list under "results"; it is null when the response lacks an object there.
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** Body of a refused login when the account has reached its device limit. */
@JsonObject
class LimitedDeviceResultJsonModel {
    @JsonField
    var results: LimitedDeviceListJsonModel? = null
}

/*
 * Holds the parsed install list, which stays null when the response has no installs array.
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** The installs that count against the account's device limit. */
@JsonObject
class LimitedDeviceListJsonModel {
    /**
     * Callers that want to avoid a null check read devices instead.
     */
    @JsonField
    var installs: List<InstallAvailableForSwapJsonModel>? = null

    /** The installs, or an empty list when the response had none. */
    val devices: List<InstallAvailableForSwapJsonModel>
        get() = installs ?: emptyList()
}

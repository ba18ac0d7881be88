/*
 * Holds one install as three mutable fields with non-null defaults, filled by its LoganSquare
 * mapper.
 */
package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One install of the account that may be swapped out for this device. deviceId is sent back with
 * the next login to deactivate that install.
 */
@JsonObject
class InstallAvailableForSwapJsonModel {
    /**
     * Zero until parsed; the mapper also leaves 0 when "id" is missing.
     */
    @JsonField
    var id: Long = 0
    /** Serialised as "device_name". */
    @JsonField
    var deviceName: String = ""
    /** Serialised as "device_id". */
    @JsonField
    var deviceId: String = ""
}

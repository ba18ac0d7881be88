package velrato.android.features.zallafen.domain.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.aldeno.pro.teamwave.R

abstract class ZallaFenDevice : ExternalConnection() {

    abstract override val thumbResId: Int
    abstract override val nameResId: Int
    abstract override val subtitleResId: Int
    /**
     * A scan pattern, model and MAC address may be null.
     */
    abstract val scanPattern: String?
    abstract val model: Model?
    abstract val macAddress: String?
    abstract override val buyUrl: String

    /**
     * Every model is paired with an external origin, and its technical name feeds the analytics
     * content type.
     */
    enum class Model(val externalOrigin: ExternalOrigin) {
        ONE(ExternalOrigin.NEO_HEALTH_ONE),
        GO(ExternalOrigin.NEO_HEALTH_GO),
        ONYX(ExternalOrigin.NEO_HEALTH_ONYX),
        ONYX_SE(ExternalOrigin.NEO_HEALTH_ONYX_SE),
        PULSE(ExternalOrigin.NEO_HEALTH_PULSE)
    }

    /**
     * Returns false for both a null and an empty address.
     */
    fun hasMacAddress(): Boolean {
        return !macAddress.isNullOrEmpty()
    }

    /**
     * The message resource the heart rate box shows while this device connects.
     */
    fun channel(): Int {
        return R.string.connecting_device
    }

    /**
     * A device can measure when it is available on this phone and one has been paired.
     */
    fun isSupported(): Boolean {
        return isAvailable() && hasMacAddress()
    }
}

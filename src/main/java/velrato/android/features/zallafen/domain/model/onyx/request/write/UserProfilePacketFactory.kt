/*
 * Packs the injected activity level and weight unit setting, together with the given gender, age
 * and height, into five bytes in a fixed order.
 */
package velrato.android.features.zallafen.domain.model.onyx.request.write

import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.unitsystem.WeightUnitSystem
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import javax.inject.Inject

/**
 * Builds the profile packet sent to the Onyx scale before it measures. The payload is five
 * unsigned bytes: gender (1 male, 0 otherwise), age in years, height in cm, the id of the daily
 * activity level and the weight unit the scale shows (0 kg, 1 lb).
 */
class UserProfilePacketFactory @Inject constructor() {
    @Inject lateinit var weightUnitSystem: WeightUnitSystem
    @Inject lateinit var zallaFenOnyx: ZallaFenOnyx

    fun createUserProfilePacket(gender: Gender, age: Int, heightCm: Int): UserProfilePacket {
        // Throws NullPointerException when no daily activity level is set.
        val activityLevel = zallaFenOnyx.getDailyActivityLevel()!!
        val payload = byteArrayOf(
            (if (gender == Gender.MALE) 1 else 0).toByte(),
            age.coerceIn(0, 255).toByte(),
            heightCm.coerceIn(0, 255).toByte(),
            activityLevel.id.toByte(),
            (if (weightUnitSystem.isImperial) 1 else 0).toByte(),
        )
        return UserProfilePacket(payload)
    }
}

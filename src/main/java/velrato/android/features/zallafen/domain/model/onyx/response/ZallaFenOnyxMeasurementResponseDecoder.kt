/*
 * Reads fixed offsets from the first 13 bytes, scales most values by a tenth and works out each
 * mass in kilograms as weight times its percentage. Only then is each mass converted once, through
 * toUserWeight, to pounds when the user's unit system is imperial. Bytes after the 13th are
 * ignored.
 */
package velrato.android.features.zallafen.domain.model.onyx.response

import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.unitsystem.WeightUnitSystem
import javax.inject.Inject

/**
 * Decodes a measurement sent by the Onyx scale (notification or scanned QR code). The data holds
 * big-endian unsigned 16-bit values in tenths unless noted: weight in kg, fat %, bone mass %,
 * muscle %, the visceral fat level (one byte), body water % and the daily calorie advice in kcal
 * (whole numbers). The masses are derived from the weight and are given in the user's unit.
 */
class ZallaFenOnyxMeasurementResponseDecoder @Inject constructor() {
    @Inject lateinit var weightUnitSystem: WeightUnitSystem
    @Inject lateinit var weightConverter: WeightConverter

    /** Throws IllegalArgumentException when the data is shorter than one measurement. */
    fun decode(data: ByteArray): ZallaFenOnyxMeasurement {
        require(data.size >= MEASUREMENT_LENGTH) { "Onyx measurement needs $MEASUREMENT_LENGTH bytes, got ${data.size}" }
        val weightKg = data.uint16(0) / 10f
        val fat = data.uint16(2) / 10f
        val boneMassPercentage = data.uint16(4) / 10f
        val musclePercentage = data.uint16(6) / 10f
        // Masked so that a byte such as 0xC8 gives 200, not -56.
        val visceral = data[8].toInt() and 0xff
        val bodyWater = data.uint16(9) / 10f
        // Whole kilocalories, so there is no division by ten.
        val dailyCalorieAdvice = data.uint16(11)
        // For example, weight bytes 0x02 0xEE give 750, which is 75.0 kg, and fat bytes 0x00 0xC8
        // give 20.0 %. That makes the fat mass 15.0 kg and the fat-free mass 60.0 kg.
        val fatMassKg = weightKg * fat / 100f
        return ZallaFenOnyxMeasurement(
            weight = toUserWeight(weightKg),
            fat = fat,
            fatMass = toUserWeight(fatMassKg),
            fatFreeMass = toUserWeight(weightKg - fatMassKg),
            boneMassPercentage = boneMassPercentage,
            boneMass = toUserWeight(weightKg * boneMassPercentage / 100f),
            musclePercentage = musclePercentage,
            muscleMass = toUserWeight(weightKg * musclePercentage / 100f),
            visceral = visceral,
            bodyWater = bodyWater,
            dailyCalorieAdvice = dailyCalorieAdvice,
        )
    }

    private fun toUserWeight(kg: Float): Weight {
        val weight = Weight(kg, WeightUnit.KG)
        return if (weightUnitSystem.isImperial) weightConverter.convertToLbs(weight) else weight
    }

    /**
     * Masks both bytes before combining them so the high byte does not sign-extend; 0xFF 0xFF
     * gives 65535, not -1.
     */
    private fun ByteArray.uint16(offset: Int): Int =
        ((this[offset].toInt() and 0xff) shl 8) or (this[offset + 1].toInt() and 0xff)

    companion object {
        private const val MEASUREMENT_LENGTH = 13
    }
}

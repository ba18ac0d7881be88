/*
 * Converts between kilograms and pounds with a fixed factor, passing each converted number through
 * toFloatWithDecimals(1) to keep one decimal.
 */
package velrato.android.common.domain.conversion

import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.extensions.toFloatWithDecimals
import javax.inject.Inject

/**
 * Used to convert between weights, such as kg and pounds (lbs).
 */
class WeightConverter @Inject constructor() {

    fun kgToLbs(kg: Float): Float {
        // For example 10 kg / 0.45359236 is about 22.05 before one decimal is kept.
        return (kg / LBS_TO_KG_CONSTANT).toFloatWithDecimals(1)
    }

    fun convertToLbs(weight: Weight): Weight {
        // Only a KG weight is converted; a weight in any other unit is returned as the same
        // object.
        return if (weight.unit == WeightUnit.KG) {
            Weight(kgToLbs(weight.value), WeightUnit.LBS)
        } else weight
    }

    fun lbsToKg(lbs: Float): Float {
        return (lbs * LBS_TO_KG_CONSTANT).toFloatWithDecimals(1)
    }

    fun convertToKg(weight: Weight): Weight {
        return if (weight.unit == WeightUnit.LBS) {
            Weight(lbsToKg(weight.value), WeightUnit.KG)
        } else weight
    }

    companion object {

        /**
         * 1 pound = 0.45359236 kg.
         */
        private const val LBS_TO_KG_CONSTANT = 0.45359236f
    }
}

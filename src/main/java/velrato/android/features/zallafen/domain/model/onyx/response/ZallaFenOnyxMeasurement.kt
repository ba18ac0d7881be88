package velrato.android.features.zallafen.domain.model.onyx.response

import velrato.android.common.data.unit.Weight

/**
 * One body composition measurement of an Onyx scale. Masses are in the user's weight unit,
 * percentages and the visceral fat level are plain numbers. It travels between screens as JSON.
 */
data class ZallaFenOnyxMeasurement(
    val weight: Weight,
    val fat: Float,
    val fatMass: Weight,
    val fatFreeMass: Weight,
    val boneMassPercentage: Float,
    val boneMass: Weight,
    val musclePercentage: Float,
    val muscleMass: Weight,
    val visceral: Int,
    val bodyWater: Float,
    val dailyCalorieAdvice: Int,
)

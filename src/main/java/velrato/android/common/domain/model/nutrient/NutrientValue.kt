package velrato.android.common.domain.model.nutrient

/**
 * The amount of one nutrient in a food definition.
 */
data class NutrientValue(val value: Double, val nutrient: Nutrient)

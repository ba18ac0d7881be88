/*
 * Each constant carries its number as the Nutrient property; for example, FAT gives 204.
 */
package velrato.android.common.domain.model.nutrient

/**
 * Energy and the macro nutrients; their numbers are all at most 208.
 */
enum class MacroNutrient(override val nutrientNumber: Int) : Nutrient {
    PROTEIN(203),
    FAT(204),
    CARBOHYDRATES(205),
    KCAL(208)
}

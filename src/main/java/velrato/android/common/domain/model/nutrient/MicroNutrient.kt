/*
 * Implements Nutrient just as MacroNutrient does, so both enums can be handled as one Nutrient
 * type; for example, FIBER's nutrientNumber is 291.
 */
package velrato.android.common.domain.model.nutrient

/**
 * The further nutrients a food definition may list; their numbers are above 208.
 */
enum class MicroNutrient(override val nutrientNumber: Int) : Nutrient {
    SUGARS(269),
    FIBER(291),
    POTASSIUM(306),
    SODIUM(307),
    CHOLESTEROL(601),
    TRANS_FAT(605),
    SATURATED_FAT(606),
    MONOUNSATURATED_FAT(645),
    POLYUNSATURATED_FAT(646)
}

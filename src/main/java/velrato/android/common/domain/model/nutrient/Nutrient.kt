/*
 * Lets the macro and micro nutrient enums be used through one number-based type.
 */
package velrato.android.common.domain.model.nutrient

/**
 * A nutrient identified by its nutrient number (the USDA numbering used as keys in the food
 * definitions' nutrition values).
 */
interface Nutrient {
    val nutrientNumber: Int
}

/*
 * Only these two keys are known; a diet is matched on the key string, not the enum name.
 */
package velrato.android.common.domain.model.foodplan

/**
 * The kind of a diet, matched on the "type" key of the diet JSON; CUSTOM diets take their
 * nutrient split from the food plan itself.
 */
enum class DietType(val key: String) {
    DEFAULT("default"),
    CUSTOM("custom")
}

/*
 * Plain holder filled by FoodMealJsonModel$$JsonObjectMapper; a key missing from the JSON leaves
 * its zero default.
 */
package velrato.android.common.domain.api.foodmeal.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** One product of a meal: the portion used, how many of it and its weight. */
@JsonObject
class FoodMealJsonModel {
    /** Serialised as "portion_id". */
    @JsonField
    var portionId: Long = 0
    @JsonField
    var amount: Double = 0.0
    @JsonField
    var weight: Double = 0.0
}

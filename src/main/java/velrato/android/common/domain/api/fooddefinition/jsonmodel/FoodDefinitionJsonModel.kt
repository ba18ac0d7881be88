/*
 * Holds one food definition as it is read from or written to JSON; each property is mapped through
 * its JsonField annotation, and its default stays when the key is absent. Strings start empty,
 * counts at 0 and flags at false, and nullable scalars stay null until set. The three maps start
 * empty and barcodes starts as an empty list, so the mapper's serialize can write them without
 * checking for null.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.foodmeal.jsonmodel.FoodMealJsonModel
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel

@StabilityInferred(parameters = 0)
@JsonObject
class FoodDefinitionJsonModel : JsonModel {

    @JsonField
    var id = ""

    @JsonField
    var urlId = ""

    @JsonField
    var name = ""

    @JsonField
    var image: String? = null

    @JsonField
    var searchField: String? = null

    @JsonField
    var deleted = 0

    @JsonField
    var timestampEdit = 0

    @JsonField
    var type = 0

    @JsonField
    var allowedToAddOrEdit = false

    /**
     * The explicit name keeps the JSON key is_verified, the same key the mapper reads and writes.
     */
    @JsonField(name = ["is_verified"])
    var isVerified = false

    @JsonField
    var groupCode: Int? = null

    @JsonField
    var userIdOwner = 0

    @JsonField
    var clubId = 0

    @JsonField
    var dbId: Int? = null

    @JsonField
    var brand: String? = null

    @JsonField
    var description: String? = null

    @JsonField
    var nutritionValues = HashMap<String, Float?>()

    @JsonField
    var mealProducts = HashMap<String, FoodMealJsonModel?>()

    @JsonField
    var barcodes = listOf<String>()

    @JsonField
    var portions = HashMap<String, FoodPortionJsonModel?>()
}

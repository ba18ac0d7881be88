/*
 * Holds one food portion's fields for LoganSquare JSON, read and written by its mapper; absent
 * keys keep these defaults.
 */
package velrato.android.common.domain.api.foodportion.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class FoodPortionJsonModel() : JsonModel {

    @JsonField
    var weight = 0

    @JsonField
    var amount = 0.0

    /**
     * Maps to the JSON key "default".
     */
    @JsonField(name = arrayOf("default"))
    var isDefault = false

    @JsonField
    var id = 0

    @JsonField
    var name: String? = ""

    @JsonField
    var unit = ""

}

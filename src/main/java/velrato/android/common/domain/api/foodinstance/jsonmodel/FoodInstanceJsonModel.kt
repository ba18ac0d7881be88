/*
 * Holds one food instance record in the shape the API sends, with every property marked for
 * LoganSquare and read or written by the paired mapper under snake_case keys such as
 * "timestamp_edit" and "eattime". Numbers start at 0 and the two string ids at null, and those
 * values remain when a key is absent.
 */
package velrato.android.common.domain.api.foodinstance.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class FoodInstanceJsonModel : JsonModel {

    @JsonField
    var date: Int = 0
    @JsonField
    var timestampEdit: Int = 0
    @JsonField
    var portionId: Int = 0
    @JsonField
    var amount: Double = 0.0
    @JsonField
    var eaten: Int = 0
    @JsonField
    var eatTime: Int = 0
    @JsonField
    var weight: Double = 0.0
    @JsonField
    var deleted: Int = 0
    @JsonField
    var clientId: String? = null
    @JsonField
    var instId: Int = 0
    @JsonField
    var foodId: String? = null
}

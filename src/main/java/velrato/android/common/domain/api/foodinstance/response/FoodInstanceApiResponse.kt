/*
 * Holds the "result" list of a food instance response and gives it to BaseApiResponse through
 * results, which returns that same list object.
 */
package velrato.android.common.domain.api.foodinstance.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class FoodInstanceApiResponse : BaseApiResponse<FoodInstanceJsonModel>() {
    @JsonField
    var result: MutableList<FoodInstanceJsonModel> = mutableListOf()

    override val results: List<FoodInstanceJsonModel>
        get() = result
}

/*
 * Response body for food definition requests, holding the parsed JSON models in results. The list
 * starts empty, so a body without a result array yields no items.
 */
package velrato.android.common.domain.api.fooddefinition.response

import androidx.compose.runtime.internal.StabilityInferred
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel

@StabilityInferred(parameters = 0)
@JsonObject
class FoodDefinitionApiResponse : BaseApiResponse<FoodDefinitionJsonModel>() {
    @JsonField
    override var results = mutableListOf<FoodDefinitionJsonModel>()
}

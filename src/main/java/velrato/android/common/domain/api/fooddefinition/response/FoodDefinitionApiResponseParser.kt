/*
 * Gives ApiResponseParser the concrete response class, so the shared parsing code reads food
 * definition responses as FoodDefinitionApiResponse and takes FoodDefinitionJsonModel items from
 * them.
 */
package velrato.android.common.domain.api.fooddefinition.response

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class FoodDefinitionApiResponseParser @Inject constructor() : ApiResponseParser<FoodDefinitionApiResponse, FoodDefinitionJsonModel>() {

    override val apiResponseType: Class<FoodDefinitionApiResponse> get() = FoodDefinitionApiResponse::class.java
}

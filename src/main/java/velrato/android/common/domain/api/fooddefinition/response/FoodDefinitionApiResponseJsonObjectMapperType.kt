/*
 * Captures the full generic type BaseApiResponse<FoodDefinitionJsonModel> as a ParameterizedType
 * so LoganSquare can look up a mapper for it.
 */
package velrato.android.common.domain.api.fooddefinition.response

import com.bluelinelabs.logansquare.ParameterizedType
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel

internal class FoodDefinitionApiResponseJsonObjectMapperType : ParameterizedType<BaseApiResponse<FoodDefinitionJsonModel>>() {
}

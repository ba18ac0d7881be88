/*
 * Fetches food definitions from the API and turns the responses into domain models: each response
 * is parsed into JSON models by apiResponseParser, then converted by foodDefinitionMapper.
 * FoodDefinitionUsedPagination also reads these two injected fields, so injection must finish
 * before either path runs. The mapper also builds the body for outgoing requests.
 */
package velrato.android.common.domain.api.fooddefinition.requester

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody
import velrato.android.common.domain.api.fooddefinition.response.FoodDefinitionApiResponseParser
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper
import rx.Single
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class FoodDefinitionRequester @Inject constructor() : ApiRequester() {

    /**
     * Field-injected after construction; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiResponseParser: FoodDefinitionApiResponseParser

    @Inject
    lateinit var foodDefinitionMapper: FoodDefinitionMapper

    fun getFoodDefinitions(apiRequest: ApiRequestGet): Single<List<FoodDefinition>> {
        return request(apiRequest)
            .map(ParseApiResponseToJsonModels(apiResponseParser))
            .map(MapJsonModelsToEntities(foodDefinitionMapper))
    }

    /** Every used food definition, fetched page by page. */
    fun getUsed(): Single<List<FoodDefinition>> = Single.create(FoodDefinitionUsedPagination(this))

    fun toRequestBody(foodDefinition: FoodDefinition): FoodDefinitionJsonRequestBody {
        // run makes the mapper the receiver, so unqualified members such as nutritionValuesToJson
        // can resolve against it.
        return foodDefinitionMapper.run {
            FoodDefinitionJsonRequestBody(
                foodDefinition,
                userDetails.contentLanguage,
                nutritionValuesToJson(foodDefinition.nutritionValues)
            )
        }
    }
}

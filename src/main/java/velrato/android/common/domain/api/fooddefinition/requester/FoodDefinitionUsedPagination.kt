/*
 * Adapts the used-food-definitions endpoint to GetAllByPaginationV0, which drives the page loop.
 * Each page number and page size become a FoodDefinitionApiRequestGetUsed, sent through the owning
 * requester.
 */
package velrato.android.common.domain.api.fooddefinition.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.pagination.GetAllByPaginationV0
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestGetUsed
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import rx.Single

class FoodDefinitionUsedPagination(
    private val requester: FoodDefinitionRequester
) : GetAllByPaginationV0<FoodDefinition>() {

    override fun fetchPage(page: Int, perPage: Int): Single<ApiResponse> = requester.request(
        FoodDefinitionApiRequestGetUsed(page = page, maxResults = perPage)
    )

    /**
     * Single.just wraps the response that has already arrived. It then goes through the same
     * parse-then-map steps as getFoodDefinitions, using the requester's injected parser and
     * mapper.
     */
    override fun parseItems(apiResponse: ApiResponse): Single<List<FoodDefinition>> = Single.just(apiResponse)
        .map(ParseApiResponseToJsonModels(requester.apiResponseParser))
        .map(MapJsonModelsToEntities(requester.foodDefinitionMapper))
}

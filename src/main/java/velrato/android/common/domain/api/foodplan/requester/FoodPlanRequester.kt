/*
 * Fetches the user's food plans and turns them into domain FoodPlan objects: retrieveFoodPlans
 * calls the Retrofit client and passes the result list to FoodPlanMapper.
 */
package velrato.android.common.domain.api.foodplan.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import javax.inject.Inject

/**
 * Food plan calls of the current user: downloads go through RetrofitApiClient, uploads through
 * the ApiClient of ApiRequester.
 */
class FoodPlanRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: FoodPlanMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    /**
     * Both injected fields must be set before this runs. An exception from the call reaches the
     * caller unchanged.
     */
    suspend fun retrieveFoodPlans(): List<FoodPlan> {
        val response = retrofitApiClient.foodPlanApi.getFoodPlans()
        return mapper.fromJsonModels(response.result)
    }
}

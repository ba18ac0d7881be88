/*
 * Declares the suspending GET for the user's food plans, which arrive under "result" in
 * FoodPlansResponse, whose list defaults to empty.
 */
package velrato.android.common.domain.api.foodplan.client

import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanJsonModel
import retrofit2.http.GET

/**
 * Retrofit client for food plans. Created by RetrofitApiClient.
 */
interface FoodPlanApiClient {
    /** The current user's food plans; a failed call throws. */
    @GET("v0/food/plan")
    suspend fun getFoodPlans(): FoodPlansResponse

    data class FoodPlansResponse(val result: List<FoodPlanJsonModel> = emptyList())
}

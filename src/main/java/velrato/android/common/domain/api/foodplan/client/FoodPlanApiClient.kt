package velrato.android.common.domain.api.foodplan.client

/**
 * Retrofit client for food plans. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface FoodPlanApiClient

/*
 * Holds the injected food plan mapper and Retrofit client for food plan requests about a coach's
 * client, next to what ApiRequester brings. Both are field-injected after construction.
 */
package velrato.android.coaching.domain.api.client.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import javax.inject.Inject

/**
 * Food plan calls for the coach's selected client.
 */
class CoachClientFoodPlanRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: FoodPlanMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient
}

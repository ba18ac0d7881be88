/*
 * Points the shared ApiResponseParser at FoodInstanceApiResponse, the only part it supplies, so
 * responses parse into that class and yield FoodInstanceJsonModel items.
 */
package velrato.android.common.domain.api.foodinstance.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel
import javax.inject.Inject

class FoodInstanceApiResponseParser @Inject constructor() : ApiResponseParser<FoodInstanceApiResponse, FoodInstanceJsonModel>() {

    override val apiResponseType: Class<FoodInstanceApiResponse>
        get() = FoodInstanceApiResponse::class.java
}

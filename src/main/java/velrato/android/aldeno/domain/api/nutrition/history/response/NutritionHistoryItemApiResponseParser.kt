/*
 * Tells the shared ApiResponseParser to read nutrition history answers as
 * NutritionHistoryItemApiResponse, whose results are day items.
 */
package velrato.android.aldeno.domain.api.nutrition.history.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import javax.inject.Inject

class NutritionHistoryItemApiResponseParser @Inject constructor() : ApiResponseParser<NutritionHistoryItemApiResponse, NutritionHistoryItemJsonModel>() {

    override val apiResponseType: Class<NutritionHistoryItemApiResponse>
        get() = NutritionHistoryItemApiResponse::class.java
}

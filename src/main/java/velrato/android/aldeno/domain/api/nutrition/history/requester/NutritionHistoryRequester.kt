/*
 * Fetches the nutrition history through the Rx request pipeline of ApiRequester.
 */
package velrato.android.aldeno.domain.api.nutrition.history.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.domain.api.nutrition.history.request.NutritionHistoryApiRequestGet
import velrato.android.aldeno.domain.api.nutrition.history.response.NutritionHistoryItemApiResponseParser
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import javax.inject.Inject
import rx.Single

class NutritionHistoryRequester @Inject constructor() : ApiRequester() {

    /**
     * Set by member injection; used for every response of retrieveHistory.
     */
    @Inject lateinit var responseParser: NutritionHistoryItemApiResponseParser

    /**
     * The nutrition of each day from start to end, one item per day.
     */
    fun retrieveHistory(start: Timestamp, end: Timestamp, memberId: Long, clubId: Int): Single<List<NutritionHistoryItemJsonModel>> {
        // request sends the GET, and ParseApiResponseToJsonModels then reads the body with
        // NutritionHistoryItemApiResponseParser. The Single emits the resulting list, or the error
        // from either step.
        return request(NutritionHistoryApiRequestGet(start, end, memberId, clubId))
            .map(ParseApiResponseToJsonModels(responseParser))
    }
}

/*
 * Holds the nutrition history answer; LoganSquare fills "result" and the base class reads it
 * through results.
 */
package velrato.android.aldeno.domain.api.nutrition.history.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel

@JsonObject
class NutritionHistoryItemApiResponse : BaseApiResponse<NutritionHistoryItemJsonModel>() {
    @JsonField
    var result: List<NutritionHistoryItemJsonModel>? = null

    /**
     * A missing or null "result" gives a new empty list on each read instead of null.
     */
    override val results: List<NutritionHistoryItemJsonModel>
        get() = result ?: ArrayList()
}

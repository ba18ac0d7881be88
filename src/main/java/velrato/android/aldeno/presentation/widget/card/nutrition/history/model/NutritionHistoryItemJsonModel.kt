/*
 * Holds one nutrition history entry: a date string and four percentage integers. Any key missing
 * from the JSON keeps its default of 0 or the empty string.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class NutritionHistoryItemJsonModel : JsonModel {
    /**
     * The paired mapper reads and writes these under snake_case keys such as fats_perc.
     */
    @JsonField var fatsPerc: Int = 0
    @JsonField var proteinsPerc: Int = 0
    @JsonField var caloriesPerc: Int = 0
    @JsonField var date: String = ""
    @JsonField var carbsPerc: Int = 0
}

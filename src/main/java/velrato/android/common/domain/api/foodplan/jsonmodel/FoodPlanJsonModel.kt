package velrato.android.common.domain.api.foodplan.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One food plan as the server sends it. Dates and edit times are in seconds; pref_weight is in
 * the user's weight unit. protein, fats and carbs are absent for plans without a custom split.
 */
@JsonClass(generateAdapter = true)
class FoodPlanJsonModel(
    var id: Long = 0,
    var diet_id: String = "",
    var user_id: Int = 0,
    var pref_weight: Float = 0f,
    var calories: Int = 0,
    var protein: Int? = null,
    var fats: Int? = null,
    var carbs: Int? = null,
    var daily_need: Int = 0,
    var start_date: Long = 0,
    var end_date: Long = 0,
    var workhours: Int = 0,
    var workdays: Int = 0,
    var sleeptime: Int = 0,
    var active_type: Int = 0,
    var work_type: Int = 0,
    var timestamp_created: Long = 0,
    var timestamp_edit: Long = 0
) : JsonModel

/*
 * Builds the JSON body of a food plan upload once, in the constructor, from a FoodPlan.
 * FoodPlanApiRequestPut sends this object and reads foodPlanId for its path. The id is kept as a
 * property, not as one of the body's keys.
 */
package velrato.android.common.domain.api.foodplan.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.logging.Logger
import org.json.JSONException

/**
 * The body of a food plan PUT: the plan's fields under the keys the server sends them with.
 * Dates and edit times go out as seconds, the preferred weight as the bare number.
 */
class FoodPlanJsonRequestBody constructor(foodPlan: FoodPlan) : JsonObject() {

    /** The server id; 0 or less means the plan is new on the server. */
    val foodPlanId: Long = foodPlan.id

    init {
        // If any put throws JSONException, the exception is recorded and construction still
        // completes. The body then holds only the keys put before the failing one.
        try {
            put(KEY_DIET_ID, foodPlan.diet.dietId)
            put(KEY_PREF_WEIGHT, foodPlan.prefWeight.value.toDouble())
            put(KEY_CALORIES, foodPlan.calories)
            put(KEY_PROTEIN, foodPlan.protein)
            put(KEY_FATS, foodPlan.fats)
            put(KEY_CARBS, foodPlan.carbs)
            put(KEY_DAILY_NEED, foodPlan.dailyNeed)
            put(KEY_START_DATE, foodPlan.startDate.toSeconds())
            put(KEY_END_DATE, foodPlan.endDate.toSeconds())
            put(KEY_WORKHOURS, foodPlan.workhours)
            put(KEY_WORKDAYS, foodPlan.workdays)
            put(KEY_SLEEPTIME, foodPlan.sleeptime)
            put(KEY_ACTIVE_TYPE, foodPlan.activeType)
            put(KEY_WORK_TYPE, foodPlan.workType)
            // Only the edit time goes out. The creation time, id and user id that
            // FoodPlanJsonModel reads back are not part of the body.
            put(KEY_TIMESTAMP_EDIT, foodPlan.timestampEdit.toSeconds())
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }

    /**
     * These keys match the names FoodPlanJsonModelJsonAdapter reads, so an uploaded plan and a
     * downloaded one use the same field names.
     */
    companion object {
        private const val KEY_DIET_ID = "diet_id"
        private const val KEY_PREF_WEIGHT = "pref_weight"
        private const val KEY_CALORIES = "calories"
        private const val KEY_PROTEIN = "protein"
        private const val KEY_FATS = "fats"
        private const val KEY_CARBS = "carbs"
        private const val KEY_DAILY_NEED = "daily_need"
        private const val KEY_START_DATE = "start_date"
        private const val KEY_END_DATE = "end_date"
        private const val KEY_WORKHOURS = "workhours"
        private const val KEY_WORKDAYS = "workdays"
        private const val KEY_SLEEPTIME = "sleeptime"
        private const val KEY_ACTIVE_TYPE = "active_type"
        private const val KEY_WORK_TYPE = "work_type"
        private const val KEY_TIMESTAMP_EDIT = "timestamp_edit"
    }
}

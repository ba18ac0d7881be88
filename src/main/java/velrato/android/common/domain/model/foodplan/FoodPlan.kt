package velrato.android.common.domain.model.foodplan

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * localId is null until the plan has a local database row; id is the server id.
 */
class FoodPlan
(
        val localId: Long?,
        val id: Long,
        val userId: Int,
        val diet: Diet,
        val prefWeight: Weight,
        var calories: Int,
        var protein: Int,
        var fats: Int,
        var carbs: Int,
        val dailyNeed: Int,
        val startDate: Timestamp,
        val endDate: Timestamp,
        val workhours: Int,
        val workdays: Int,
        val sleeptime: Int,
        val activeType: Int,
        val workType: Int,
        val dirty: Boolean,
        val timestampCreated: Timestamp,
        val timestampEdit: Timestamp
) {

    init {
        // Macro percentages of the calories for custom diets; the results are not kept
        if (diet.type == DietType.CUSTOM && calories != 0) {
            // Protein and carbs are worth 4 kcal per gram and fat 9 kcal per gram, so 50 g protein
            // of 2000 kcal gives 10 percent. Zero calories is skipped, since the float division
            // would yield Infinity or NaN, and roundToInt throws IllegalArgumentException on NaN.
            abs((protein * 4f / calories * 100f).roundToInt())
            abs((carbs * 4f / calories * 100f).roundToInt())
            abs((fats * 9f / calories * 100f).roundToInt())
        }
    }
}

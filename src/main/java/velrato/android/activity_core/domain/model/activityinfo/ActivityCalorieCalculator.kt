/*
 * Estimates burned calories as hours active × weight in kg × MET × the user's physical-condition
 * PAL factor, capped at 5000. Two entry points feed this formula. One takes editable data and uses
 * an estimated duration. The other takes a stored activity and uses its calculated duration, with
 * a weight that defaults to the user's. The dependencies are field-injected, so they must be set
 * before any method runs.
 */
package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter
import javax.inject.Inject
import kotlin.math.min

class ActivityCalorieCalculator @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var weightConverter: WeightConverter
    @Inject
    lateinit var durationCalculator: ActivityDurationCalculator

    /**
     * Example: 1800 s, 70 kg, MET 4 and a PAL factor of 1.5 give 0.5 × 70 × 4 × 1.5 = 210. The
     * float is truncated toward zero before the 5000 cap is applied.
     */
    fun computeCalories(weightKg: Float, durationSeconds: Int, met: Float): Int {
        val hoursActive = durationSeconds / 3600f
        val calories = hoursActive * weightKg * met * userDetails.physicalCondition.palFactor

        val maxCaloriesPossible = 5_000
        return min(calories.toInt(), maxCaloriesPossible)
    }

    fun estimateCalories(activityEditableData: ActivityEditableData): Int {
        val userWeightInKg = weightConverter.convertToKg(userDetails.userWeight).value
        val activityDefinitionInfo = activityEditableData.definition
        val estimatedActivityDuration = durationCalculator.estimateDuration(activityEditableData, false)
        return computeCalories(userWeightInKg, estimatedActivityDuration.getTotalSeconds(), activityDefinitionInfo.met)
    }

    /**
     * Java callers also get a one-argument overload that uses the user's stored weight. The
     * activity must be non-null, or the !! throws.
     */
    @JvmOverloads
    fun calculateCalories(activityInfo: ActivityInfo, weight: Weight = userDetails.userWeight): Int {
        val userWeightInKg = weightConverter.convertToKg(weight).value
        val activityDuration = durationCalculator.calculate(activityInfo.activity!!, activityInfo.definition.type, false)
        return computeCalories(userWeightInKg, activityDuration.getTotalSeconds(), activityInfo.definition.met.toFloat())
    }
}

/*
 * Fixed set of built-in goals, each with a numeric id, a technical value and a name resource.
 * Entries are turned into Goal objects, either directly or through a lookup by id.
 */
package velrato.android.common.domain.model.goal

import android.content.res.Resources
import velrato.android.aldeno.pro.teamwave.R

enum class DefaultGoalOption(val id: Long, val technicalValue: String, private val nameResId: Int) {
    LOSE_WEIGHT(1, "shape", R.string.plan_goal_1_lose_weight),
    BUILD_MUSCLE(2, "power", R.string.plan_goal_2_build_muscle),
    WELL_BEING(3, "vitality", R.string.plan_goal_3_well_being),
    PERFORMANCE(4, "performance", R.string.plan_goal_4_performance),
    REHAB(5, "rehab", R.string.plan_goal_5_rehab),
    GET_FIT(6, "fit", R.string.plan_goal_6_get_fit),
    SHAPE_TONE(7, "tone", R.string.plan_goal_7_shape_and_tone);

    companion object {
        fun findGoalById(id: Long, resources: Resources): Goal? {
            // An id that matches no entry, for example 8, yields null instead of a goal.
            return values().find { it.id == id }?.toGoal(resources)
        }
    }

    /**
     * Converts the [DefaultGoalOption] to a [Goal] instance.
     */
    fun toGoal(resources: Resources): Goal {
        // Goals built here are always enabled. The name is resolved from the given resources on
        // each call, so it follows their current configuration.
        return Goal(id = id, technicalValue = technicalValue, name = resources.getString(nameResId), enabled = true)
    }
}

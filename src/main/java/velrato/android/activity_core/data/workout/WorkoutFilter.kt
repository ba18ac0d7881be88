package velrato.android.activity_core.data.workout

import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.domain.model.goal.Goal

/**
 * What the user filters the workout library by; empty or null values do not narrow the result.
 * isCreatedByMe keeps only the workouts the user made; so does isIndependentWorkout, with which
 * the workouts a member has made on their own are counted.
 */
data class WorkoutFilter(
    var searchQuery: String? = null,
    var equipmentItems: List<FilterEquipmentItem> = emptyList(),
    var goals: List<Goal>? = null,
    var difficulties: List<Difficulty>? = null,
    var duration: WorkoutQueryBuilder.WorkoutDurationOption? = null,
    var isCreatedByMe: Boolean = false,
    var isIndependentWorkout: Boolean = false
)

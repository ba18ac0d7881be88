/*
 * Serializable inputs for opening the workout editor; hasPrefilledValues is computed once at
 * construction and is true when a difficulty, a goal or both are given.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import java.io.Serializable

data class WorkoutEditorConstructionParameters(val planDefinitionLocalId: Long, val startDayMillis: Long, val prefilledDifficulty: Difficulty?, val prefilledGoal: Goal?) : Serializable {
    val hasPrefilledValues: Boolean = prefilledDifficulty != null || prefilledGoal != null
}

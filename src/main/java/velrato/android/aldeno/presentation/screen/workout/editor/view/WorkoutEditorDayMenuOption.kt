/*
 * Actions offered for a workout day, each carrying the string resource used as its label.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import velrato.android.aldeno.pro.teamwave.R

enum class WorkoutEditorDayMenuOption(val nameResId: Int) {
    DUPLICATE_DAY(R.string.workout_editor_duplicate_day),
    DELETE_DAY(R.string.workout_editor_delete_day)
}

/*
 * Function object that keeps a list's WorkoutEditorActivityItem elements, dropping all others, and
 * wraps them in one linked-activities list item.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

object LinkedActivitiesItemCreator : (List<*>) -> LinkedActivitiesWorkoutEditorListItem {
    override fun invoke(elements: List<*>): LinkedActivitiesWorkoutEditorListItem {
        val workoutEditorActivityItems = elements.filterIsInstance<WorkoutEditorActivityItem>().toMutableList()
        return LinkedActivitiesWorkoutEditorListItem(workoutEditorActivityItems)
    }

}

/*
 * Tells the image list's DiffUtil how to compare images. A matching idNumber marks the same image,
 * and only the selected flag counts as content.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorImageItem

class EventDiffWorkoutImageCallback : DiffUtil.ItemCallback<WorkoutEditorImageItem>() {

    override fun areItemsTheSame(oldItem: WorkoutEditorImageItem, newItem: WorkoutEditorImageItem): Boolean {
        return oldItem.idNumber == newItem.idNumber
    }

    override fun areContentsTheSame(oldItem: WorkoutEditorImageItem, newItem: WorkoutEditorImageItem): Boolean {
        // A change to any other field, with selected unchanged, reports no change, so that row is
        // not rebound.
        return oldItem.selected == newItem.selected
    }
}

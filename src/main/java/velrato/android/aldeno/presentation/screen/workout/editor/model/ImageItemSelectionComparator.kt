/*
 * Sorts selected image items ahead of unselected ones by comparing negated flags, since false
 * orders before true.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

/**
 * Orders selected images first.
 */
internal class ImageItemSelectionComparator : Comparator<WorkoutEditorImageItem> {

    override fun compare(lhs: WorkoutEditorImageItem, rhs: WorkoutEditorImageItem): Int {
        return compareValues(!lhs.selected, !rhs.selected)
    }
}

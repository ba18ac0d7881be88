/*
 * Editor list entry for a group of linked activity items that reports the first member's order
 * number and keeps its own selection flag, which select and deselect change without touching the
 * members.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

class LinkedActivitiesWorkoutEditorListItem(workoutEditorActivityItems: MutableList<WorkoutEditorActivityItem>) : LinkedActivitiesListItem<WorkoutEditorActivityItem>(workoutEditorActivityItems), WorkoutEditorActivityListItem, Selectable {

    override fun getOrderNumber(): Int {
        // Needs at least one member; an empty group throws here.
        return linkedActivities[0].getOrderNumber()
    }

    private var selected: Boolean = false

    override fun deselect() {
        selected = false
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun select() {
        selected = true
    }
}

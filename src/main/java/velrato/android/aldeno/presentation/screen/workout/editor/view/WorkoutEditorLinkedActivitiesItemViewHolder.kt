/*
 * A linked-activity row holder that also takes part in list selection. It passes the item click
 * listener and the checkbox helper to its LinkedActivitiesItemViewHolder base, and keeps its own
 * reference to that same helper, so a selection change can be pushed straight to the row's
 * checkbox.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.view.View

import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivityItem

class WorkoutEditorLinkedActivitiesItemViewHolder(view: View,
                                                  onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
                                                  canSelectViewHolder: CanSelectLinkedActivitiesItemViewHolder<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>) :
        LinkedActivitiesItemViewHolder<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>(view, onItemClickedListener, canSelectViewHolder), SelectableViewHolder {

    /**
     * This is the same instance given to the base constructor, so the base and this holder work on
     * one checkbox.
     */
    private val canSelectViewHolder: CanSelectLinkedActivitiesItemViewHolder<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem> = canSelectViewHolder

    /**
     * Called through SelectableViewHolder; it leaves all of the refresh to the checkbox helper.
     */
    override fun updateSelection() {
        canSelectViewHolder.updateCheckBox()
    }
}

/*
 * Creates and binds linked-activity rows for the workout editor's list as one delegate of a
 * view-type adapter. Each new row inflates the linked-activities layout once. That view goes both
 * to the row holder and to a CanSelectLinkedActivitiesItemViewHolder wired to the checkbox
 * listener, so clicks and checkbox changes act on the same views. The item-click listener and the
 * checkbox listener come in through the constructor and are shared by every row this delegate
 * creates.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.aldeno.pro.teamwave.R

class WorkoutEditorLinkedActivitiesDelegateAdapter(private val onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
                                                   onCheckBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>) : ViewTypeDelegateAdapter {

    private val checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem> = onCheckBoxChangedListener

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The false flag inflates the view without attaching it to the parent.
        val viewHolderView = UIExtensionsUtils.inflateView(parent, R.layout.view_holder_linked_activities_item, false)
        return WorkoutEditorLinkedActivitiesItemViewHolder(
                viewHolderView,
                onItemClickedListener,
                CanSelectLinkedActivitiesItemViewHolder(viewHolderView, checkBoxChangedListener))
    }

    /**
     * Both casts assume this delegate only gets holders it created and
     * LinkedActivitiesWorkoutEditorListItem items; any other type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as WorkoutEditorLinkedActivitiesItemViewHolder).bindItem(item as LinkedActivitiesWorkoutEditorListItem)
    }
}

/*
 * Creates and binds plain activity rows. The row layout is inflated here, the holder comes from
 * the given builder, and binding passes the item straight to the holder.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.aldeno.pro.teamwave.R

class WorkoutEditorActivityDelegateAdapter(
    val builder: ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_activity_list_item, false)
        return builder.build(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if another holder or item type is routed here, so
        // the builder's holder must be an ActivityListItemViewHolder.
        val activityHolder = holder as ActivityListItemViewHolder
        val workoutItem = item as WorkoutEditorActivityItem
        activityHolder.bind(workoutItem)
    }
}

/*
 * Creates and binds list rows for workout detail activity items, as one delegate of a view-type
 * adapter. onCreateViewHolder inflates the activity list item layout and lets the builder given at
 * construction wrap it in a holder, and onBindViewHolder then passes each item to that holder.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.aldeno.pro.teamwave.R

class WorkoutDetailActivityItemDelegateAdapter(
    val viewHolderBuilder: ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>
) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_activity_list_item, false)
        return viewHolderBuilder.build(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts assume the adapter routes only its own holders and WorkoutDetailActivityItem
        // items here; a builder that returns another holder type, or a mismatched item, throws
        // ClassCastException.
        val viewHolder = holder as ActivityListItemViewHolder
        viewHolder.bind(item as WorkoutDetailActivityItem)
    }
}

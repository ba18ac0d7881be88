/*
 * Creates and binds rows that show linked activities in the workout detail list, as one delegate
 * of a view-type adapter. onCreateViewHolder inflates the linked activities layout and passes the
 * click listener given at construction to each holder it makes, so clicks on any row go to that
 * one listener; onBindViewHolder then hands the item to the holder.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.aldeno.pro.teamwave.R

class WorkoutDetailLinkedActivitiesItemDelegateAdapter(
    val onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>
) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_linked_activities_item, false)
        return WorkoutDetailLinkedActivitiesItemViewHolder(view, onItemClickedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as WorkoutDetailLinkedActivitiesItemViewHolder
        // The type argument of this cast is not checked at runtime, so an item holding a different
        // element type fails only later, where the holder uses it; a holder not built here fails
        // at the cast above.
        viewHolder.bindItem(item as LinkedActivitiesListItem<WorkoutDetailActivityItem>)
    }
}

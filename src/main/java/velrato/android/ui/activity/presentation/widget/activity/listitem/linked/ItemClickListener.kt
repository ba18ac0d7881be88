/*
 * Forwards a click on one activity in a linked group to the group-level listener, passing the
 * group item and that activity's index in its linked list.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

class ItemClickListener(
    private val holder: TrainingDetailsLinkedActivitiesItemViewHolder,
) : ActivityListItemViewHolderBuilder.OnItemClickedListener {
    override fun onItemClicked(item: ActivityListItem) {
        item as ActivityDiaryDayItem
        // indexOf yields -1 when the clicked activity is not among linkedActivities.
        holder.listeners.itemClickedListener.onItemClicked(
            holder.item,
            holder.item.linkedActivities.indexOf(item),
        )
    }
}

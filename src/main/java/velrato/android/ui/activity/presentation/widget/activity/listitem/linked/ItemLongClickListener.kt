/*
 * Forwards a long click on any activity inside a linked group to the group-level long-click
 * listener. The clicked activity is ignored and only the holder's current group item is passed.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

class ItemLongClickListener(
    private val holder: TrainingDetailsLinkedActivitiesItemViewHolder,
) : TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener {
    override fun onLongClicked(item: ActivityDiaryDayItem) {
        holder.listeners.longClickedListener.onLongClicked(holder.item)
    }
}

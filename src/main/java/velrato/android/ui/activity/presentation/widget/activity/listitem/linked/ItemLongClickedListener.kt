/*
 * Adapts a child entry's long-click to the group holder: the long-clicked child is ignored and the
 * holder's item, the group, goes to the group-level long-click listener.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

/**
 * Forwards a long click on a child entry to the group-level listener with the group, so the
 * whole group enters selection.
 */
class ItemLongClickedListener(
    private val holder: TrainingDetailsLinkedActivitiesItemViewHolder,
) : TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener {
    override fun onLongClicked(longClickedItem: ActivityDiaryDayItem) {
        // holder.item is read at click time, so a rebound holder reports the group it shows now.
        holder.listeners.longClickedListener.onLongClicked(holder.item)
    }
}

/*
 * Adapts a child entry's thumbnail click to the group holder, dropping the clicked child and
 * reporting the holder's group instead.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

/**
 * Forwards a thumbnail click on a child entry to the group-level listener, with the group as the
 * clicked item (the player opens on the whole group).
 */
class ItemThumbnailClickedListener(
    private val holder: TrainingDetailsLinkedActivitiesItemViewHolder,
) : TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener {
    override fun onThumbnailClicked(clickedItem: ActivityDiaryDayItem) {
        // holder.item is read when the click happens, and the second argument is always false
        // here.
        holder.listeners.thumbnailClickedListener.onThumbnailClicked(holder.item, false)
    }
}

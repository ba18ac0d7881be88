/*
 * Forwards a thumbnail click on an activity inside a linked group to the group-level listener,
 * passing the holder's group item and the clicked activity's isExpanded flag rather than the
 * activity itself.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

class ItemThumbnailClickListener(
    private val holder: TrainingDetailsLinkedActivitiesItemViewHolder,
) : TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener {
    override fun onThumbnailClicked(item: ActivityDiaryDayItem) {
        holder.listeners.thumbnailClickedListener.onThumbnailClicked(holder.item, item.isExpanded)
    }
}

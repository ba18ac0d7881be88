/*
 * Forwards a click on a training-details activity row to one of the holder's listeners, with the
 * row's current item. Mode 0 goes to the thumbnail listener and any other mode goes to the item
 * listener. If the chosen listener is unset, the click is ignored.
 */
package app.activity

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder

class TrainingDetailsClickListener(
    val target: TrainingDetailsActivityItemViewHolder,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val itemViewHolder = target
                itemViewHolder.thumbnailClickedListener?.onThumbnailClicked(itemViewHolder.getItem())
            }
            else -> {
                val itemViewHolder = target
                itemViewHolder.itemClickedListener?.onActivityClicked(itemViewHolder.getItem())
            }
        }
    }
}

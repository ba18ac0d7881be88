/*
 * Handles long presses on activity rows and returns whether each press was consumed. Mode 0 casts
 * target to TrainingDetailsActivityItemViewHolder, and any other mode casts it to
 * TrainingDetailsLinkedActivitiesItemViewHolder. A target of the other type throws
 * ClassCastException.
 */
package app.activity

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesItemViewHolder

class TrainingDetailsLongClickListener(
    val target: CanMoveActivityItemViewHolder,
    val mode: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        return when (mode) {
            0 -> {
                val itemViewHolder = target as TrainingDetailsActivityItemViewHolder
                itemViewHolder.longClickedListener?.onLongClicked(itemViewHolder.getItem())
                // true is returned even when longClickedListener is null, so the press counts as
                // handled either way.
                true
            }
            else -> {
                val itemViewHolder = target as TrainingDetailsLinkedActivitiesItemViewHolder
                // The press is only consumed in DEFAULT action mode. In any other mode the method
                // returns false, leaving the press unhandled so the view's normal click handling
                // can still run.
                if (itemViewHolder.item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
                    itemViewHolder.listeners.longClickedListener.onLongClicked(itemViewHolder.item)
                    true
                } else {
                    false
                }
            }
        }
    }
}

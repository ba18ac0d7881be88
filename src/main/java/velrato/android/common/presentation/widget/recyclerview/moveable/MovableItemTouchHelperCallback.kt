/*
 * Lets RecyclerView items be reordered by dragging, through an ItemTouchHelper callback that
 * forwards drag events to a Listener. Only holders that implement MovableViewHolder get drag
 * flags, and swiping is disabled. Each move reports source and target adapter positions to the
 * listener. When a drag starts, the holder is told first and then the listener. When it ends, the
 * listener is told first and then the holder.
 */
package velrato.android.common.presentation.widget.recyclerview.moveable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsListItemDragTouchHelperCallback

@StabilityInferred(parameters = 0)
open class MovableItemTouchHelperCallback(private val listener: Listener) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean {
        // Long-press drag is off only for the TrainingDetailsListItemDragTouchHelperCallback
        // subclass. For that subclass, drags start only when ItemTouchHelper.startDrag is called.
        return this !is TrainingDetailsListItemDragTouchHelperCallback
    }

    final override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    final override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder is MovableViewHolder) {
            // Grids allow all four directions so an item can cross columns. Other layouts allow
            // only vertical moves. The swipe flags passed below are 0.
            val dragFlags: Int = if (recyclerView.layoutManager is GridLayoutManager) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            } else {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            return makeMovementFlags(dragFlags, 0)
        } else {
            return 0
        }
    }

    final override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper the move was accepted. Either position can be
        // NO_POSITION (-1) while a layout update is pending.
        listener.onItemMoved(source.adapterPosition, target.adapterPosition)
        return true
    }

    final override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    final override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        // When the state returns to idle, ItemTouchHelper passes a null holder. Only a non-idle
        // state with a movable holder counts as the start of a drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && holder is MovableViewHolder) {
            holder.onSelected()
            listener.onDragStarted(holder)
        }
        super.onSelectedChanged(holder, actionState)
    }

    final override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is MovableViewHolder) {
            listener.onDragCleared()
            viewHolder.onClearDrag()
        }
    }

    interface Listener {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onDragCleared()
        fun onDragStarted(holder: RecyclerView.ViewHolder?)
    }

}

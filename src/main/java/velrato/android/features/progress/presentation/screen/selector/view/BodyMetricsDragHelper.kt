/*
 * Lets ItemTouchHelper drag selected metric rows up or down, swapping them in the adapter's shared
 * list as they pass each other; swiping is switched off.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import java.util.Collections

/**
 * Reorders the selected metrics by dragging; a row moves only over other selected rows, so it
 * stays inside its section. Drags start from the row's handle.
 */
class BodyMetricsDragHelper(private val adapter: BodyMetricsAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // adapterPosition may be -1 (no position); getOrNull then yields null and the row gets no
        // drag flags.
        val item = adapter.items.getOrNull(viewHolder.adapterPosition)
        val dragFlags = if (item is BodyMetricsListItem && item.isSelected) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        val targetItem = adapter.items.getOrNull(to)
        // Refusing headers and unselected rows as targets keeps the dragged row inside the
        // selected section; a negative source position is refused too.
        if (from < 0 || targetItem !is BodyMetricsListItem || !targetItem.isSelected) {
            return false
        }
        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    /**
     * Drags start only through startDrag, which the item delegate calls from the row's handle.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}

package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.recyclerview.moveable.MovableItemTouchHelperCallback

/**
 * A recycler view that contains a linear layout manager
 * and can be set up to be a drag-and-drop list.
 */
class ActivityListItemRecyclerView(
    context: Context?, attrs: AttributeSet?
) : RecyclerView(context!!, attrs) {

    private var itemTouchHelper: ItemTouchHelper? = null

    init {
        layoutManager = LinearLayoutManager(this.context)
    }

    /**
     * Enables drag and drop for reordering items in this RecyclerView.
     */
    fun setDragAndDropListener(listener: MovableItemTouchHelperCallback.Listener) {
        val callback = MovableItemTouchHelperCallback(listener)
        itemTouchHelper = ItemTouchHelper(callback).apply {
            attachToRecyclerView(this@ActivityListItemRecyclerView)
        }
    }

    /** Starts dragging the given row; does nothing before drag and drop was set up. */
    fun startDrag(viewHolder: ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    /**
     * Narrows the adapter type so only ActivityListItemAdapter or null can be set through this
     * overload.
     */
    fun setAdapter(adapter: ActivityListItemAdapter<*>?) {
        super.setAdapter(adapter)
    }
}

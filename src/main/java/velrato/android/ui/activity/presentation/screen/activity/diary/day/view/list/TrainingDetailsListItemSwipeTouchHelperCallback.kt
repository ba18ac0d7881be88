/*
 * Turns a sideways swipe on a row into a selection signal. The touch helper first asks
 * getSwipeDirs whether the row may move at all. onSelectedChanged reports the start of the swipe,
 * and onSwiped rebinds the finished row in place before handing its position to the listener.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder

/**
 * Swiping a row to the side selects it (the list then enters select mode). Only rows that are
 * [SwipeableViewHolder]s and say they are swipeable move; the swiped row is never removed.
 */
class TrainingDetailsListItemSwipeTouchHelperCallback(
    private val listener: OnSwipeListener
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * onSwipeStarted comes first, as the finger begins moving a row; onItemSwiped follows once the
     * swipe completes, with the row's adapter position.
     */
    interface OnSwipeListener {
        fun onItemSwiped(itemPosition: Int)

        fun onSwipeStarted(position: Int)
    }

    /**
     * Returning 0 blocks the swipe for rows that are not SwipeableViewHolders or that refuse it
     * right now; other rows get the LEFT and RIGHT flags passed to the constructor.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder !is SwipeableViewHolder || !viewHolder.isSwipeable()) {
            return 0
        }
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    /**
     * The drag directions given to the constructor are 0, so no drag ever reaches this method.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // When the swipe ends the helper passes a null holder with another state, so only a real
        // swipe start reaches the listener.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
            listener.onSwipeStarted(viewHolder.adapterPosition)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // The row springs back: the swipe only selects it.
        viewHolder.bindingAdapter?.notifyItemChanged(position)
        listener.onItemSwiped(position)
    }
}

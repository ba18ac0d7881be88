/*
 * Reports the item at the top of a list to its listener each time the list draws its decorations.
 * The decoration draws nothing itself; the listener resolves the adapter position to an item
 * through getItem and decides how to show the sticky header for it. Because it runs on every frame
 * the list draws, showStickyHeader is called repeatedly, including many times for the same item.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem

/**
 * Hands the item at the top of the list to the [StickyHeaderInterface] while the list draws, so
 * the header of the day on top can be shown.
 */
class StickyHeaderItemDecoration(private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    /**
     * Implemented by the list's owner: getItem maps an adapter position to its item, and
     * showStickyHeader gets that item on every draw.
     */
    interface StickyHeaderInterface {
        fun getItem(position: Int): ListItem
        fun showStickyHeader(item: ListItem)
    }

    /**
     * Runs after the children are drawn, on each frame the list redraws, such as during every
     * scroll step.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // An empty list has no child at index 0, so nothing is reported.
        val topChild = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(topChild)
        // A child being removed or animated out has no adapter position and is skipped for that
        // frame.
        if (position != RecyclerView.NO_POSITION) {
            listener.showStickyHeader(listener.getItem(position))
        }
    }
}

/*
 * Lines up the graph and the list on one entry when they scroll.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Smooth scrolls bring the target item to the start of the list, so the graph and the list line
 * up on the same entry.
 */
class ParallelLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Example: a target of item 7 ends with item 7 at the top or left edge, not just somewhere in
     * view.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Both axes are set, so this works in vertical and horizontal lists alike.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        // A position outside the adapter makes startSmoothScroll throw; no scroll happens then.
        try {
            startSmoothScroll(scroller)
        } catch (ignore: IllegalArgumentException) {
        }
    }
}

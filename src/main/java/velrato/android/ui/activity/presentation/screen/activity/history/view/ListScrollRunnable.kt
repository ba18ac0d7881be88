/*
 * One of two deferred actions on the history screen, chosen by kind.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.pro.teamwave.R

/**
 * Kind 0 clears the list selection (the selected row was tapped again); kind 1 scrolls the graph
 * to its selected bar, or to its last bar when none is selected.
 */
internal class ListScrollRunnable(
    private val activity: ActivityHistoryActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind == 0) {
            activity.listAdapter.selectedPosition = RecyclerView.NO_POSITION
            // The whole list is refreshed, because any row may have been showing the selection.
            activity.listAdapter.notifyDataSetChanged()
        } else {
            val graphAdapter = activity.graphAdapter
            val position = if (graphAdapter.selectedIndex == RecyclerView.NO_POSITION) {
                // Example: 5 bars with none selected scrolls to bar 4.
                graphAdapter.itemCount - 1
            } else {
                graphAdapter.selectedIndex
            }
            // An empty graph gives -1 and no scroll.
            if (position >= 0) {
                activity.findViewById<RecyclerView>(R.id.activity_history_horizontal_list).smoothScrollToPosition(position)
            }
        }
    }
}

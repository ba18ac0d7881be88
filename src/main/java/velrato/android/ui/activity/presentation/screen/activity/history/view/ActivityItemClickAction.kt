/*
 * Subscribed to the bus, it turns a tap in one view into matching positions in both.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import rx.functions.Action1
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder

/**
 * Kind 0 handles a tapped graph bar, kind 1 a tapped list row. The graph and the list run in
 * opposite order, so position p of one is itemCount - 1 - p of the other.
 */
internal class ActivityItemClickAction(
    private val activity: ActivityHistoryActivity,
    private val kind: Int
) : Action1<Any> {

    override fun call(event: Any) {
        // The list's item count is used for both sides, so the graph must hold the same number of
        // entries.
        val count = activity.listAdapter.itemCount
        if (kind == 0) {
            val graphPosition = (event as ActivityHistoryGraphItemViewHolder.GraphItemClicked).position
            // Example: with 10 items, a tap on graph bar 2 scrolls the list to row 7.
            activity.scrollListsToPosition(graphPosition, count - 1 - graphPosition)
        } else {
            val listPosition = (event as ActivityHistoryListItemViewHolder.ListItemClicked).position
            // With 10 items, a tap on list row 0 scrolls the graph to bar 9.
            activity.scrollListsToPosition(count - 1 - listPosition, listPosition)
        }
    }
}

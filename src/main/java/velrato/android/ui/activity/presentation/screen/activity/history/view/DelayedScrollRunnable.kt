/*
 * Posted after the lists scroll, so the highlight lands on the row that is now in view.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

/**
 * Runs once the lists have scrolled: selects the list row. Kind 0 had no earlier selection and
 * redraws only that row; kind 1 cleared another selection and redraws the list.
 */
internal class DelayedScrollRunnable(
    private val activity: ActivityHistoryActivity,
    private val listPosition: Int,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Set before the notify call, so the rebind already sees the new selection.
        activity.listAdapter.selectedPosition = listPosition
        if (kind == 0) {
            activity.listAdapter.notifyItemChanged(listPosition)
        } else {
            activity.listAdapter.notifyDataSetChanged()
        }
    }
}

/*
 * Wraps one history entry with row state for the list adapter.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

/**
 * One list row; showDivider is worked out by the adapter on first bind and then kept.
 */
class ActivityHistoryListItem(val historyItem: ActivityHistoryItem) {

    /**
     * null means not worked out yet; true or false is the stored answer.
     */
    var showDivider: Boolean? = null

    /**
     * The label object is the initializer: it runs on the first read of value, and the result is
     * then kept.
     */
    val dividerLabel: Lazy<String> = lazy(ActivityHistoryListItemDividerLabel(this))
}

/*
 * Base of a graph bar: subclasses map the filter index to a value and a label.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

/**
 * One bar of the history graph; the filter index picks which value and label the bar shows.
 */
abstract class ActivityHistoryGraphItem(val historyItem: ActivityHistoryItem) {

    /**
     * The value is compared with the adapter's maximum to size the bar.
     */
    abstract fun getValue(index: Int): Float

    abstract fun getLabel(index: Int): String
}

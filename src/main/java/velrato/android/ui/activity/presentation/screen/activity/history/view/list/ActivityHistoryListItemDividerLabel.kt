/*
 * Builds a month heading for one history list item: the full month name in the default locale,
 * followed by the year when the timestamp is not in the current year.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import java.text.SimpleDateFormat
import java.util.Locale

internal class ActivityHistoryListItemDividerLabel(
    private val listItem: ActivityHistoryListItem
) : () -> String {
    override fun invoke(): String {
        val timestamp = listItem.historyItem.timestamp
        val monthTitleFormat = SimpleDateFormat("MMMM", Locale.getDefault()).format(timestamp.toDate())

        // For example, "March" for a timestamp this year, or "March" plus that timestamp's year
        // for an earlier one.
        return if (timestamp.isThisYear()) {
            monthTitleFormat
        } else {
            "$monthTitleFormat ${timestamp.year(timestamp)}"
        }
    }
}

package velrato.android.aldeno.presentation.widget.card.history.model

import velrato.android.common.data.unit.Timestamp

/**
 * One bar of the history card: the calories burned on a day, or in a week when endTimestamp is
 * set.
 */
data class HistoryCardItem(
    var startTimestamp: Timestamp,
    var calories: Int,
    var endTimestamp: Timestamp?
)

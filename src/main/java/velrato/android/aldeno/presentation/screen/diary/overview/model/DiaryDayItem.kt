package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem

/**
 * A single cell in the diary overview list, keyed by the day it belongs to.
 */
interface DiaryDayItem : ListItem {
    val timestamp: Timestamp

    /**
     * Clears the flag that marks an item as newly added.
     */
    fun clearNewAdded()
    var isNewAdded: Boolean

    /**
     * Whether this item occupies the whole grid row or not.
     */
    var isFullGrid: Boolean
}

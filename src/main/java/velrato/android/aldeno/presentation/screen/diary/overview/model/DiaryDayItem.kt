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
    fun isNewAdded(): Boolean

    /**
     * Configures whether this item should be occupying the whole grid row or not.
     */
    fun setFullGrid(isFullGridEnabled: Boolean)

    fun isFullGrid(): Boolean
}

/*
 * Diary list item marking a new month, with view type 2, value equality and a hash code over
 * timestamp, isFullGrid and isNewAdded, and a uniqueId of 0 for every instance.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

/**
 * An item displayed to show a new month in a diary.
 */
class DiaryMonthDividerItem(override val timestamp: Timestamp) : DiaryDayItem {

    override var isFullGrid: Boolean = true

    override var isNewAdded: Boolean = false

    /**
     * Every divider reports 0, so dividers cannot be told apart by uniqueId; equals compares the
     * timestamp.
     */
    override val uniqueId: Long
        get() = 0

    override fun getViewType(): Int = 2

    @Suppress("ComplexCondition")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryMonthDividerItem) return false

        if (timestamp != other.timestamp) return false
        // isFullGrid and isNewAdded are mutable yet take part in equals and hashCode, so change
        // them only while the item is not held as a key in a hash-based collection.
        if (isFullGrid != other.isFullGrid) return false
        if (isNewAdded != other.isNewAdded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + (if (isFullGrid) 1 else 0)
        result = 31 * result + (if (isNewAdded) 1 else 0)
        return result
    }

    override fun clearNewAdded() {
        isNewAdded = false
    }

    override fun toString(): String {
        return "DiaryMonthDividerItem(timestamp=$timestamp, isFullGrid=$isFullGrid, isNewAdded=$isNewAdded)"
    }
}

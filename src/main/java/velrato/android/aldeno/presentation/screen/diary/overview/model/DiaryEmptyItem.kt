/*
 * Placeholder list entry for a diary day that carries only its timestamp. It is shown with view
 * type 4, does not span the full grid row, and starts as not newly added.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

class DiaryEmptyItem(override val timestamp: Timestamp) : DiaryDayItem {
    override var isFullGrid = false
    override var isNewAdded = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryEmptyItem) return false

        if (timestamp != other.timestamp) return false
        if (isFullGrid != other.isFullGrid) return false
        if (isNewAdded != other.isNewAdded) return false

        return true
    }

    /**
     * The mutable flags take part in equals and hashCode, so changing them changes both.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + (if (isFullGrid) 1 else 0)
        result = 31 * result + (if (isNewAdded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DiaryEmptyItem(timestamp=$timestamp, isFullGrid=$isFullGrid, isNewAdded=$isNewAdded)"
    }

    override fun clearNewAdded() {
        isNewAdded = false
    }


    /**
     * Every empty item reports the same ID, 0.
     */
    override val uniqueId: Long
        get() = 0



    override fun getViewType(): Int {
        return 4
    }
}

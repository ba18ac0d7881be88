/*
 * A diary list header for a timestamp, with view type 3.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

data class DiaryHeaderItem(
    override val timestamp: Timestamp,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false,
) : DiaryDayItem {
    /**
     * Declared in the class body, so it is left out of equals, hashCode and copy.
     */
    var isCollapsed = false

    override fun getViewType() = 3

    override val uniqueId: Long get() = 0L

    override fun clearNewAdded() {
        isNewAdded = false
    }
}

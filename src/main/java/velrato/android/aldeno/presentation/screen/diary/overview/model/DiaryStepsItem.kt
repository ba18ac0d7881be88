/*
 * Holds a day's step count and its goal as one diary entry, with default flags for a full-grid,
 * not-new row.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.unit.Timestamp

data class DiaryStepsItem(
    override val timestamp: Timestamp,
    val steps: Int,
    val externalOrigin: ExternalOrigin,
    var stepsGoal: Int,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem, DoableDiaryItem {

    /**
     * Evaluated once at construction. Reassigning stepsGoal later leaves it unchanged, for example
     * 8000 steps against 10000 stays false. Being a body property, it is outside the generated
     * equals.
     */
    override val isDone: Boolean = steps >= stepsGoal

    override fun getViewType(): Int = 10

    /**
     * Every steps item reports 0.
     */
    override val uniqueId: Long = 0

    override fun clearNewAdded() {
        isNewAdded = false
    }
}

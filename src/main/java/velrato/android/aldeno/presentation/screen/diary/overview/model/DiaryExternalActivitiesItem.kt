/*
 * A diary list entry that sums up external activities; its isDone is fixed to true.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.unit.Timestamp

data class DiaryExternalActivitiesItem(
    override val timestamp: Timestamp,
    val amountOfExternalActivities: Int,
    val thumbs: List<String>,
    val externalActivityName: String?,
    var externalOrigin: ExternalOrigin?,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false,
) : DiaryDayItem,
    DoableDiaryItem {
    override val isDone = true

    /**
     * View type 9 sends clicks to the EXTERNAL training-details branch of
     * DiaryItemClickInteractor.
     */
    override fun getViewType() = 9

    /**
     * This is a constant, so every instance shares uniqueId 9.
     */
    override val uniqueId: Long = 9L

    override fun clearNewAdded() {
        isNewAdded = false
    }
}

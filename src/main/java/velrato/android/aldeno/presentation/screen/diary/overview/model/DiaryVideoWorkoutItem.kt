/*
 * Holds one finished or planned video workout as a diary entry, keyed by its local activity id.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import java.io.Serializable

/**
 * The generated equals and copy cover only constructor parameters. hasHeartRateSession has no
 * default, so callers skipping the defaults must pass it by name.
 */
data class DiaryVideoWorkoutItem(
    val contentType: VideoWorkoutContentType,
    var hasMenuActions: Boolean,
    override val timestamp: Timestamp,
    val thumbUrl: String?,
    val name: String,
    override val isDone: Boolean,
    val calories: Int,
    val duration: Duration,
    val videoId: Long,
    val videoActivityLocalId: Long,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false,
    val hasHeartRateSession: Boolean
): DiaryDayItem, DoableDiaryItem, Serializable {
    /**
     * Read through on each access, so it always matches videoActivityLocalId.
     */
    override val uniqueId: Long
        get() = videoActivityLocalId

    /**
     * Row type 7 for the diary list.
     */
    override fun getViewType(): Int = 7
    override fun clearNewAdded() {
        isNewAdded = false
    }
}

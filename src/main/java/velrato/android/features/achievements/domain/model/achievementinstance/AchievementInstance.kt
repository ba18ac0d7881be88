package velrato.android.features.achievements.domain.model.achievementinstance

import velrato.android.common.data.unit.Timestamp

/**
 * The member's progress (0 to 100) on one achievement definition, when it was achieved and
 * whether the member has seen it since.
 */
class AchievementInstance(
    val achId: Long,
    val progress: Int,
    val deleted: Boolean,
    val timestamp: Timestamp,
    val viewed: Boolean
)

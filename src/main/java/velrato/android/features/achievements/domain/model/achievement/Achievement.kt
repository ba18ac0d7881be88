/*
 * Holds an achievement as displayed: definition fields plus the member's progress, achieved time
 * and the new flag.
 */
package velrato.android.features.achievements.domain.model.achievement

import velrato.android.common.data.unit.Timestamp

/**
 * An achievement as the member sees it: the definition (name, messages, badge image) joined with
 * the member's progress on it. It counts as achieved at 100% progress; isNew marks an achieved
 * one the member has not viewed yet.
 */
class Achievement(
    val id: Long,
    val name: String,
    val achievedMessage: String,
    val notAchievedMessage: String,
    val badge: Badge,
    val progress: Int,
    val achievedAt: Timestamp,
    val isNew: Boolean
) {
    /**
     * Uses the same 100 threshold as the repository's ordering and AchievementMapper's isNew;
     * progress 100 or more counts as achieved.
     */
    val isAchieved: Boolean
        get() = progress >= 100

    /** The badge image, a file under the platform's /images/achievements/. */
    class Badge(val fileName: String)
}

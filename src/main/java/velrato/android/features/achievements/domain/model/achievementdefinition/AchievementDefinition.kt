package velrato.android.features.achievements.domain.model.achievementdefinition

/**
 * An achievement the platform offers: its name, the messages shown before and after it is
 * achieved and the file name of its badge image.
 */
class AchievementDefinition(
    val achId: Long,
    val name: String,
    val achievedMessage: String,
    val notAchievedMessage: String,
    val badge: String,
    val deleted: Boolean
)

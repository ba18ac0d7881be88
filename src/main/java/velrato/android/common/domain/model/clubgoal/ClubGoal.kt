package velrato.android.common.domain.model.clubgoal

/**
 * A goal a club offers its members; position orders the goals.
 */
data class ClubGoal(
    val id: Long,
    val clubId: Long,
    val enabled: Boolean,
    val name: String,
    val technicalValue: String,
    val position: Long
)

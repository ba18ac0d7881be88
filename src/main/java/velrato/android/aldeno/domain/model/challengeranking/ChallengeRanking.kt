package velrato.android.aldeno.domain.model.challengeranking

/**
 * One member's place in a challenge's ranking. rank is null when the member has no listed rank.
 */
data class ChallengeRanking(
    val userId: Int,
    val rank: Int?,
    val avatar: String,
    val displayName: String,
    val value: String
)

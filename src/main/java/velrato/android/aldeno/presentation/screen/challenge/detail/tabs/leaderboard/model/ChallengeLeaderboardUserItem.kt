/*
 * One ranked participant as a leaderboard row, with the value and unit kept as text.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model

import velrato.android.common.presentation.adapter.ListItem

/**
 * One participant row of the leaderboard. rank is null when the user is outside the listed ranks
 * (the header then shows "100+").
 */
data class ChallengeLeaderboardUserItem(
    val userId: Int,
    val rank: Int?,
    val avatarUrl: String?,
    val name: String,
    val value: String,
    val unit: String
) : ListItem {

    /**
     * The Int id is widened to Long. Since Int.MAX_VALUE is below Long.MAX_VALUE, no user id
     * clashes with the header's id.
     */
    override val uniqueId: Long
        get() = userId.toLong()

    // Matches the user row delegate in ChallengeLeaderboardAdapter.
    override fun getViewType(): Int = 1
}

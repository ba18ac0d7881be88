/*
 * A list item for the leaderboard header holding the rank options, the selected option and a
 * listener. The presenter updates selectedOption and the user's row on it in place, so the same
 * instance heads the list across reloads.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.domain.model.challengeranking.ChallengeLeaderboardRankOption

/**
 * The leaderboard header: the rank type spinner and, when known, the user's own position.
 * isChallengeCompleted is true when the user's progress is exactly 100.
 */
class ChallengeLeaderboardHeaderItem(
    val options: List<ChallengeLeaderboardRankOption>,
    var selectedOption: ChallengeLeaderboardRankOption,
    val listener: Listener?,
    val isChallengeCompleted: Boolean
) : ListItem {

    /** The user's own row, shown in the header. */
    var userItem: ChallengeLeaderboardUserItem? = null

    /** Whether the user's row is part of the ranking currently listed. */
    var isUserInRanking: Boolean = false

    /**
     * Called when an option is picked; the presenter ignores the option that is already selected.
     */
    interface Listener {
        fun onRankTypeChanged(option: ChallengeLeaderboardRankOption)
    }

    // Header ids stay clear of the user ids.
    override val uniqueId: Long
        get() = Long.MAX_VALUE

    // Matches the header delegate in ChallengeLeaderboardAdapter.
    override fun getViewType(): Int = 0
}

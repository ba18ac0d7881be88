/*
 * Lists the four leaderboard rankings a challenge can show. Each one pairs a technical name string
 * with the string resource id of its display label.
 */
package velrato.android.aldeno.domain.model.challengeranking

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

enum class ChallengeLeaderboardRankOption(val technicalName: String, @param:StringRes val textResId: Int) {
    RANKING_TYPE_IN_PROGRESS("in_progress", R.string.challenge_rank_in_progress),
    /**
     * The technical name here is "ranking", not a name matching the constant, and the label reuses
     * the general completed string.
     */
    RANKING_TYPE_COMPLETED("ranking", R.string.completed),
    RANKING_TYPE_BUDDIES_PROGRESS("buddies_progress", R.string.challenge_rank_follow_in_progress),
    RANKING_TYPE_BUDDIES_COMPLETED("buddies_finished", R.string.challenge_rank_follow_completed)
}

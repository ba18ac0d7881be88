package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.presenter

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import javax.inject.Inject

/**
 * The leaderboard tab: the header with the rank type spinner, then the ranked participants. The
 * app has no ranking request, so no participant rows are loaded; a challenge without
 * participants shows the empty state.
 */
class ChallengeLeaderboardPresenter @Inject constructor() {

    interface View {
        fun getChallenge(): Challenge
        fun showList()
        fun showItems(items: List<ListItem>)
        fun addItems(items: List<ListItem>)
        fun showNoParticipants()
        fun showNoFilterResults()
        fun showNoNetwork()
    }

    lateinit var view: View

    lateinit var headerItem: ChallengeLeaderboardHeaderItem

    /** A new rank type reloads the list from its first page. */
    fun createHeaderItemListener(): ChallengeLeaderboardHeaderItem.Listener {
        return object : ChallengeLeaderboardHeaderItem.Listener {
            override fun onRankTypeChanged(option: ChallengeLeaderboardRankOption) {
                if (headerItem.selectedOption != option) {
                    headerItem.selectedOption = option
                    loadData()
                }
            }
        }
    }

    fun loadData() {
        if ((view.getChallenge().numberOfParticipants ?: 0) == 0) {
            view.showNoParticipants()
        } else {
            view.showList()
            view.showItems(listOf(headerItem))
        }
    }

    /** Later pages hold no further rows, as no ranking is loaded. */
    fun loadNextPage(page: Int) {
        view.addItems(emptyList())
    }
}

/*
 * The header item is shown alone first. Each page's rows are then fetched in presenterScope and
 * handed to the view only once the lifecycle is at least started. Changing the rank option through
 * the header listener restarts from page 1, and only page 1 decides which row is the user's.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.presenter

import velrato.android.common.domain.UserDetails
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import velrato.android.common.extensions.runAsync
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import javax.inject.Inject

/**
 * The leaderboard tab: the header with the rank type spinner, then the ranked participants, loaded page by page
 * from challenge/{id}/{the rank type's technical name} and shown while the tab is started; the user's own row also
 * goes into the header. A challenge without participants shows the empty state.
 */
class ChallengeLeaderboardPresenter @Inject constructor() : Presenter() {

    interface View {
        fun getChallenge(): Challenge
        fun showList()
        fun showItems(items: List<ListItem>)
        fun addItems(items: List<ListItem>)
        fun showNoParticipants()
        fun showNoFilterResults()
        fun showNoNetwork()
    }

    @Inject lateinit var challengeRequester: ChallengeRequester
    @Inject lateinit var userDetails: UserDetails

    /**
     * Both view and headerItem must be set before loadData runs or the listener is used; reading
     * either earlier throws.
     */
    lateinit var view: View

    lateinit var headerItem: ChallengeLeaderboardHeaderItem

    /** A new rank type reloads the list from its first page. */
    fun createHeaderItemListener(): ChallengeLeaderboardHeaderItem.Listener {
        return object : ChallengeLeaderboardHeaderItem.Listener {
            override fun onRankTypeChanged(option: ChallengeLeaderboardRankOption) {
                // Picking the option already selected does nothing, so no reload happens.
                if (headerItem.selectedOption != option) {
                    headerItem.selectedOption = option
                    loadData()
                }
            }
        }
    }

    fun loadData() {
        // A null participant count is treated as zero.
        if ((view.getChallenge().numberOfParticipants ?: 0) == 0) {
            view.showNoParticipants()
        } else {
            view.showList()
            // The header alone keeps the spinner usable while the first page loads.
            view.showItems(listOf(headerItem))
            loadNextPage(1)
        }
    }

    /** The first page replaces the rows (after the header), later pages are appended; each shows once the tab is started. */
    fun loadNextPage(page: Int) {
        // The challenge is read before the coroutine starts.
        val challenge = view.getChallenge()
        presenterScope.launch {
            // Any exception during the fetch or the mapping becomes null, which later shows the
            // no-network state, whichever page failed.
            val rows = try {
                challengeRequester.fetchRanking(challenge.remoteId, headerItem.selectedOption.technicalName, page).runAsync().map {
                    ChallengeLeaderboardUserItem(it.userId, it.rank, it.avatar, it.displayName, it.value, challenge.unit)
                }
            } catch (e: Exception) {
                null
            }
            // withStarted suspends until the lifecycle is at least STARTED, so results that arrive
            // while the tab is stopped wait instead of touching the view.
            lifecycle.withStarted {
                when {
                    rows == null -> view.showNoNetwork()
                    // Later pages are appended without changing the header, so the user's row is
                    // looked for only in page 1.
                    page > 1 -> view.addItems(rows)
                    else -> {
                        // Example: if the user is 3rd on page 1, that row goes into the header and
                        // isUserInRanking becomes true; if the user is absent, both are cleared.
                        val own = rows.firstOrNull { it.userId == userDetails.userId }
                        headerItem.userItem = own
                        headerItem.isUserInRanking = own != null
                        view.showItems(listOf<ListItem>(headerItem) + rows)
                    }
                }
            }
        }
    }
}

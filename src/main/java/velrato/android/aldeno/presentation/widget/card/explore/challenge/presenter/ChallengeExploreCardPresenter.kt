/*
 * Drives a card that lists challenges. loadData fetches them through the interactor at most once
 * per day, keeps the result and its load time in the presenter's fields, and pushes loading, list,
 * item and empty-state changes to the attached View. openChallenge records an analytics action,
 * then navigates to that challenge's detail. view is lateinit, so it must be assigned before
 * loadData runs, because loadData calls it first.
 */
package velrato.android.aldeno.presentation.widget.card.explore.challenge.presenter

import androidx.annotation.StringRes
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.aldeno.presentation.widget.card.explore.challenge.ChallengeExploreItemInteractor
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import javax.inject.Inject

class ChallengeExploreCardPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showLoading()
        fun hideLoading()
        fun showList()
        fun hideList()
        fun showItems(items: List<ListItem>)
        fun showEmptyState(@StringRes stringRes: Int)
        fun hideEmptyState()
    }

    lateinit var view: View

    @Inject
    lateinit var interactor: ChallengeExploreItemInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Stays null until the first successful load and is only written on success, so a failed fetch
     * is retried on the next loadData call.
     */
    var timestamp: Timestamp? = null
    /**
     * Holds the last successful result, which is reused while it is fresh. A failed fetch leaves
     * the previous list in place.
     */
    var challenges: List<ChallengeItem> = listOf()

    /**
     * When the data is still fresh, nothing is launched and the previously loaded challenges are
     * shown again.
     */
    fun loadData() {
        view.showLoading()

        // Only reload when nothing was loaded yet or the last load was before today
        if (timestamp == null || timestamp!!.isBefore(Timestamp.factory.now().withTimeOfDay(0, 0, 0))) {
            scope.launch {
                runCatching {
                    // If getChallenges throws, this assignment and the timestamp update below are
                    // both skipped, so neither field changes.
                    challenges = interactor.getChallenges()
                    timestamp = Timestamp.factory.now()

                }.onFailure {
                    view.hideList()
                    view.showEmptyState(R.string.error_no_network_connection)

                }.onSuccess {
                    showChallenges()
                }

                // Runs after both the failure and the success branch, so the placeholder is hidden
                // whichever way the fetch ends.
                view.hideLoading()
            }
        } else {
            view.hideLoading()
            showChallenges()
        }
    }

    /** Shows the loaded challenges, or the empty state when there are none. */
    private fun showChallenges() {
        if (challenges.isEmpty()) {
            view.hideList()
            view.showEmptyState(R.string.explore_challenges_empty_state_text)
        } else {
            view.showList()
            view.hideEmptyState()
            view.showItems(challenges)
        }
    }

    fun openChallenge(challenge: Challenge) {
        val parameterBuilder = AnalyticsParameterBuilder()
        // Tags the click with the content type "challenge" before tracking it, so the event can be
        // told apart from other explore item clicks.
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, CONTENT_TYPE)
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK, parameterBuilder)
        navigator.openChallengeDetail(challenge)
    }

    companion object {
        private const val CONTENT_TYPE = "challenge"
    }
}

/*
 * Drives the challenges card. showHeader sets the title and shows loading, and
 * loadJoinedChallenges requests the user's joined challenges and turns the response into Challenge
 * objects. onChallengesLoaded then writes the count into the title, chooses between the empty
 * state and the list, and hides loading. The lateinit view must be assigned before any of these
 * run. Click handlers only pass through to the Navigator.
 */
package velrato.android.aldeno.presentation.widget.card.challenge.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.aldeno.domain.api.challenge.request.JoinedChallengeForLoggedInUserRequestGet
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.challenge.model.ChallengeCardModel
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ChallengeCardPresenter @Inject constructor() : Presenter() {

    lateinit var view: View

    @Inject lateinit var mModel: ChallengeCardModel
    @Inject lateinit var mNavigator: Navigator
    @Inject lateinit var mResourceRetriever: ResourceRetriever
    @Inject lateinit var mUserDetails: UserDetails
    @Inject lateinit var mClubFeatures: ClubFeatures

    /**
     * Holds the load subscription from loadJoinedChallenges. Each call adds one more.
     */
    val subscriptions = CompositeSubscription()

    fun showHeader() {
        view.setCardTitle(mResourceRetriever.getString(R.string.challenges_card_title))
        view.showLoading()
    }

    /**
     * Loads the challenges the user (or the selected client) has joined.
     */
    fun loadJoinedChallenges() {
        // The id comes from the model's UserDetails, not from the mUserDetails field held here.
        val userId = mModel.userDetails.userId
        subscriptions.add(
            RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                mModel.challengeRequester.toChallenges(mModel.challengeRequester.request(JoinedChallengeForLoggedInUserRequestGet(userId)))
            ).subscribe({ onChallengesLoaded(it) }, { view.showLoading() })
        )
    }

    fun onShowAllClicked() {
        mNavigator.openChallengeOverview(null)
    }

    fun onEmptyStateClicked() {
        mNavigator.openChallengeOverview(null)
    }

    fun onChallengeClicked(challenge: Challenge) {
        mNavigator.openChallengeDetail(challenge)
    }

    fun onChallengesLoaded(challenges: List<Challenge>) {
        updateCardTitle(challenges.size)

        if (challenges.isEmpty()) {
            view.showEmptyState()
        } else {
            view.showContent()
            view.showChallengeList(challenges)
        }
        // Loading is hidden after either branch, so both the empty state and the list end with the
        // loading state off.
        view.hideLoading()
    }

    fun updateCardTitle(notificationCount: Int) {
        // With 3 challenges the title becomes the card title plus " (3)". With 0 it is the card
        // title followed by a trailing space.
        val notifications = if (notificationCount > 0) "($notificationCount)" else ""
        view.setCardTitle(StringBuilder().append(mResourceRetriever.getString(R.string.challenges_card_title)).append(" ").append(notifications).toString())
    }

    /**
     * Implemented by the card, which receives the title, loading state, empty state and challenge
     * list through these calls.
     */
    interface View {

        fun showEmptyState()
        fun showChallengeList(challenges: List<Challenge>)
        fun showContent()
        fun showLoading()
        fun hideLoading()
        fun setCardTitle(title: String)
    }
}

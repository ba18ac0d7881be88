/*
 * Drives the challenge detail screen. loadChallenge fetches a challenge, showChallenge stores it
 * and fills the view, and the join and leave actions send the change and then reload. The stored
 * challenge is shared state: its id is reused on reload, and it decides the progress block, the
 * join button and the countdown. A one-second ticker refreshes the remaining time. The ticker and
 * the fetch live in a CompositeSubscription that is rebuilt after a pause. The view is nullable,
 * so every view call is skipped while none is attached.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.challenge.detail.model.ChallengeDetailInteractor
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil

class ChallengeDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var challengeDetailInteractor: ChallengeDetailInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var userDetails: UserDetails
    @Inject @JvmField var navigator: Navigator? = null

    var view: View? = null

    /**
     * Set by showChallenge before the view check, so a challenge fetched while no view is attached
     * is still kept for the next reload or join.
     */
    var challenge: Challenge? = null

    /** Unsubscribed when the screen pauses; a new one is made for the next subscription. */
    var subscriptionHandler = CompositeSubscription()
        private set

    private var updatesSubscription: Subscription? = null

    /**
     * An unsubscribed CompositeSubscription unsubscribes anything added to it at once. After a
     * pause a fresh one is therefore made before adding; without it, nothing new would run.
     */
    private fun addSubscription(subscription: Subscription) {
        if (subscriptionHandler.isUnsubscribed) {
            subscriptionHandler = CompositeSubscription()
        }
        subscriptionHandler.add(subscription)
    }

    /** Loads the challenge by the id the screen was opened with, or the shown one's id. */
    fun loadChallenge(showLoader: Boolean) {
        if (showLoader) {
            view?.showLoader()
        }
        // Example: once a challenge with remoteId 42 is shown, a reload asks for 42 whatever the
        // view holds. Before that the view's id is used, and with no view at all the id is 0.
        val challengeId = challenge?.remoteId ?: view?.getChallengeId() ?: 0
        // Success shows the result without animation; failure hides the loader and shows the
        // network error.
        addSubscription(challengeDetailInteractor.fetchChallenge(challengeId).subscribe({
            showChallenge(it, false)
        }, {
            view?.hideLoader()
            view?.showNetworkError()
        }))
    }

    /**
     * With no view attached, only the stored challenge changes and nothing is shown.
     */
    fun showChallenge(challenge: Challenge, animate: Boolean) {
        this.challenge = challenge
        val view = view ?: return
        view.setChallenge(challenge)
        // The menu's Leave item follows the join state of the challenge just set.
        view.invalidateOptionsMenu()
        view.hideLoader()
        view.setChallengeName(challenge.name)
        view.loadCoverImage(challenge.thumb)
        if (challenge.isProOnly) {
            view.showProIcon()
        }
        updateProgress(challenge, animate)
        updateJoinState(challenge)
        startUpdates()
        view.setupPagerAdapter()
        view.setupTabs()
        view.selectUpdatesTabIfJoined()
        // Tracked on every show, including the reloads after a join or a leave.
        analyticsInteractor.trackScreen(AnalyticsScreen.CHALLENGE_DETAIL)
    }

    fun updateProgress(challenge: Challenge) {
        updateProgress(challenge, false)
    }

    /** Progress is only shown for a joined challenge. */
    private fun updateProgress(challenge: Challenge, animate: Boolean) {
        val view = view ?: return
        // For a challenge not joined, the progress block is hidden instead, animated when asked.
        if (challenge.joined) {
            view.setChallengeProgress(challenge.getProgressPercentage())
            view.setProgressPercText(challenge.getProgressPercentString())
            view.setProgressValue(challenge.getProgressLabel())
            view.setProgressVisible(animate)
        } else {
            view.setProgressGone(animate)
        }
    }

    /**
     * Besides toggling the join button, this restarts the countdown, so the ticker follows the
     * challenge's current timed state.
     */
    fun updateJoinState(challenge: Challenge) {
        if (challenge.joined) {
            view?.hideJoinButton()
        } else {
            view?.showJoinButton()
        }
        startUpdates()
    }

    /** Refreshes the remaining time every second while the screen is shown. */
    private fun startUpdates() {
        // Stopping first keeps at most one ticker running, however often this is called.
        stopUpdates()
        // Shown once right away, so the first value does not wait a second. An untimed challenge
        // gets no ticker.
        showTimeRemaining()
        if (challenge?.isTimed() == true) {
            // Observable.interval emits on a background scheduler by default, so the ticks are
            // moved to the main thread before they touch the view.
            updatesSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showTimeRemaining() }
            // Also kept in the handler, so a pause stops the ticker along with the fetch.
            addSubscription(updatesSubscription!!)
        }
    }

    fun stopUpdates() {
        // CompositeSubscription.remove also unsubscribes. The explicit unsubscribe still stops a
        // ticker whose handler has since been replaced.
        updatesSubscription?.let {
            it.unsubscribe()
            subscriptionHandler.remove(it)
        }
        updatesSubscription = null
    }

    /** More than a day left shows days, rounded up as the challenge list does; less shows hours, minutes and seconds. */
    private fun showTimeRemaining() {
        val challenge = challenge ?: return
        val view = view ?: return
        val remainingSeconds = challenge.getRemainingSeconds()
        // The row is hidden at zero or fewer seconds left, and for an untimed challenge.
        if (!challenge.isTimed() || remainingSeconds <= 0) {
            view.hideTimeRemaining()
        } else if (remainingSeconds >= TimeUnit.DAYS.toSeconds(1)) {
            // Example: 90000 seconds is about 1.04 days and shows 2; exactly 86400 shows 1.
            view.showDaysLeft(ceil(remainingSeconds / TimeUnit.DAYS.toSeconds(1).toDouble()).toInt())
        } else {
            // Under a day, the remaining seconds go to DurationFormatter in its SHORT form.
            view.setTimeRemaining(durationFormatter.format(Duration(remainingSeconds, TimeUnit.SECONDS), DurationFormatter.DurationFormat.SHORT))
        }
    }

    fun onPrimaryButtonClicked() {
        joinChallenge()
    }

    /** A pro-only challenge needs a pro membership to join; otherwise the become-pro dialog opens. */
    fun joinChallenge() {
        // Without a stored challenge nothing happens.
        val challenge = challenge ?: return
        if (challenge.isProOnly && !userDetails.isProMember) {
            view?.showBecomeProDialog()
            return
        }
        sendJoin(challenge, true)
    }

    /**
     * Leaving has no pro check.
     */
    fun leaveChallenge() {
        val challenge = challenge ?: return
        sendJoin(challenge, false)
    }

    /**
     * Shows the loader, then sends the change in presenterScope. An unsuccessful response hides
     * the loader and shows its HTTP message; a thrown exception shows the network error. On
     * success a join is tracked, and leaving a personal challenge closes the screen. Every other
     * case reloads with the loader, which fetches by the stored challenge's id.
     */
    private fun sendJoin(challenge: Challenge, join: Boolean) {
        view?.showLoader()
        presenterScope.launch {
            try {
                val response = challengeDetailInteractor.joinChallenge(challenge.remoteId, join)
                if (!response.isSuccessful) {
                    view?.hideLoader()
                    view?.showMessageDialog(response.message())
                    return@launch
                }
                if (join) {
                    analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_JOINED_CHALLENGE)
                } else if (challenge.isPersonal) {
                    // A personal challenge exists only for the user who left it.
                    view?.closeScreen()
                    return@launch
                }
                loadChallenge(true)
            } catch (e: Exception) {
                view?.hideLoader()
                view?.showNetworkError()
            }
        }
    }

    interface View {
        fun loadCoverImage(thumb: String)
        fun closeScreen()
        fun hideJoinButton()
        fun showJoinButton()
        fun setChallengeProgress(progress: Int)
        fun setupTabs()
        fun setupPagerAdapter()
        fun showPromptDialog(dialogMessageResId: Int)
        fun showLoader()
        fun hideLoader()
        fun showNetworkError()
        fun setProgressVisible(animate: Boolean)
        fun setProgressGone(animate: Boolean)
        fun showProIcon()
        fun setChallenge(challenge: Challenge)
        fun selectUpdatesTabIfJoined()
        fun setChallengeName(name: String)
        fun setTimeRemaining(timeRemaining: String)
        fun hideTimeRemaining()
        fun showDaysLeft(daysLeft: Int)
        fun getChallengeId(): Long
        fun getChallenge(): Challenge?
        fun showBecomeProDialog()
        fun setProgressPercText(progressPercText: String)
        fun setProgressValue(value: String)
        fun showMessageDialog(message: String)
        fun invalidateOptionsMenu()
    }
}

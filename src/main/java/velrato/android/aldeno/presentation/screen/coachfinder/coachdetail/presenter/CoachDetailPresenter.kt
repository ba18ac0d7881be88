package velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter

import android.content.Intent
import velrato.android.coaching.domain.api.welrinex.requester.WelriNexRequester
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.coaching.domain.model.welrinex.WelriNexMapper
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.extensions.subscribeWithCallback
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import rx.Observable
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachDetailPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun getCoachUserId(): Long
        fun isLoadRequired(): Boolean
        fun showEmptyState()
        fun showContent()
        fun showDetails()
        fun showCoachBadge()
        fun showActionButton()
        fun showActionLink(label: String)
        fun showCoachActions()
        fun getWelriNex(): WelriNex?
        fun setWelriNex(welriNex: WelriNex?)
        fun getConnectedCoachIds(): ArrayList<Long>
        fun showLink(url: String)
        fun showCoachDetail(profile: WelriNex, ids: ArrayList<Long>)
        fun startActivity(intent: Intent)
    }

    companion object {
        const val COACH_PAGE_DELAY: Long = 200
    }

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var coachDetailsBus: CoachDetailsBus
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var welriNexRequester: WelriNexRequester
    @Inject
    lateinit var welriNexMapper: WelriNexMapper

    lateinit var view: View
    var welriNex: WelriNex? = null
    lateinit var myConnectedCoachIds: ArrayList<Long>

    val compositeSubscription = CompositeSubscription()

    private fun showDetailPageContent(profile: WelriNex) {

        welriNex = profile

        // Publishes the profile and updates the screen after a short delay
        val delayThenRefresh = Observable.r(COACH_PAGE_DELAY).q(1)
        // Runs on the main thread after the delay, so the view calls below happen on the UI
        // thread. The profile was stored in the field before subscribing, which makes the non-null
        // assertions hold here.
        val subscription = delayThenRefresh.subscribeIoObserveMain().subscribeWithCallback {
            coachDetailsBus.emitWelriNexLoaded(welriNex!!)
            coachDetailsBus.emitConnectedCoachIds(myConnectedCoachIds)
            view.showContent()
            view.hideLoader()
            view.showDetails()
            if (userDetails.hasCoachingFeatures()) {
                view.showCoachBadge()
            }
            // The action link is shown only when it is enabled and has a URL. Coaching users
            // without one get the coach actions instead.
            if (welriNex!!.isActionLinkEnabled && welriNex!!.actionLink != null) {
                var linkLabel = welriNex!!.actionLinkLabel
                // A null or empty label from the profile falls back to the generic link string, so
                // the button never shows a blank label.
                if (linkLabel.isNullOrEmpty()) {
                    linkLabel = (resourceRetriever.getString(R.string.link))
                }
                view.showActionLink(linkLabel)
                view.showActionButton()
            } else if (userDetails.hasCoachingFeatures()) {
                view.showCoachActions()
            }
        }

        // Kept in the composite so the pending delayed update can be cleared together with other
        // subscriptions.
        compositeSubscription.add(subscription)

        // Users without coaching features send the coach name and id with the screen event.
        // Coaching users only track the screen itself.
        if (!userDetails.hasCoachingFeatures()) {
            val parameters = AnalyticsParameterBuilder()
            parameters.addParameter(AnalyticsParameterEvent.CONTENT_NAME, welriNex!!.fullName)
            parameters.addParameter(AnalyticsParameterEvent.CONTENT_ID, welriNex!!.userId.toString())
            analyticsInteractor.trackScreenWithBuilder(AnalyticsScreen.COACH_DETAIL, parameters)
        } else {
            analyticsInteractor.trackScreen(AnalyticsScreen.COACH_DETAIL)
        }
    }

    /**
     * Reloads from the network when the view asks for it. Otherwise the given profile is shown
     * directly without a request.
     */
    fun loadOrShowProfile(welriNex: WelriNex) {
        if (view.isLoadRequired()) {
            loadData()
        } else {
            showDetailPageContent(welriNex)
        }
    }

    private fun loadData() {
        view.showLoader()
        // When offline, no request is made and the empty state shows at once.
        if (networkDetector.isConnected()) {
            getCoroutineScope().launch {
                try {
                    val response = welriNexRequester.getWelriNexDetail(
                            userDetails.getSelectedClubId(),
                            view.getCoachUserId(), true)

                    // A failed response or an empty body yields null here, which falls through to
                    // the empty state.
                    val result = response.body()?.result

                    if (result != null) {
                        val welriNex = welriNexMapper.fromJsonModel(result)
                        showDetailPageContent(welriNex)
                    } else {
                        hideLoaderAndShowEmpty()
                    }
                } catch (e: Throwable) {
                    hideLoaderAndShowEmpty()
                }
            }
        } else {
            hideLoaderAndShowEmpty()
        }
    }

    private fun hideLoaderAndShowEmpty() {
        view.hideLoader()
        view.showEmptyState()
    }

}

/*
 * Shows one coach's profile: it uses the profile handed to the screen or requests it over the
 * network, then publishes it on CoachDetailsBus and updates the view. Both refresh methods can
 * reach loadData, which runs the request in presenterScope and ends in either
 * showDetailPageContent or hideLoaderAndShowEmpty. showDetailPageContent stores the profile,
 * schedules the view update after COACH_PAGE_DELAY, keeps that subscription in subscriptions and
 * sends analytics at once. view and myConnectedCoachIds are lateinit, so they must be assigned
 * before any refresh call.
 */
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
import velrato.android.common.extensions.runDelayed
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachDetailPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Implemented by the screen; the presenter reads the coach id and the reload flag from it and
     * drives the loader, cards, header and FAB through it.
     */
    interface View {
        fun adjustFabPosition()
        fun resetFabMargin()
        fun setToolbarTitle(title: String)
        fun showNoConnection()
        fun hideNoConnection()
        fun showLoader()
        fun hideLoader()
        fun showCards()
        fun bindProfileHeader(welriNex: WelriNex, connectedCoachIds: ArrayList<Long>)
        fun shouldReloadWelriNex(): Boolean
        fun getWelriNex(): WelriNex?
        fun getCoachId(): Long
        fun getConnectedCoachIds(): ArrayList<Long>
        fun showFab()
        fun setActionButton(actionLinkLabel: String)
        fun openWelriNex(welriNex: WelriNex?)
        fun returnResult(intent: Intent)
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

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so the screen must
     * set it before calling any refresh method.
     */
    lateinit var view: View
    /** The profile shown: the one handed in, replaced by a loaded or edited one. */
    var welriNexExtra: WelriNex? = null
    /**
     * Read only inside the delayed block, where it goes to both the bus and the header binding, so
     * it must be set by the time that block runs.
     */
    lateinit var myConnectedCoachIds: ArrayList<Long>

    /**
     * Keeps the delayed page update so it can be unsubscribed together with any other
     * subscriptions added here.
     */
    val subscriptions = CompositeSubscription()

    private fun showDetailPageContent(profile: WelriNex) {

        // Stored before the delay, so a later loadData requests this profile's userId instead of
        // falling back to view.getCoachId().
        welriNexExtra = profile

        // Publishes the profile and updates the screen after a short delay
        val subscription = runDelayed({
            coachDetailsBus.emitWelriNexLoaded(profile)
            coachDetailsBus.emitConnectedCoachIds(myConnectedCoachIds)
            view.hideNoConnection()
            view.hideLoader()
            view.showCards()
            view.bindProfileHeader(profile, myConnectedCoachIds)
            // Coaches can edit their own profile from here.
            if (userDetails.hasCoachingFeatures()) {
                view.showFab()
            }
            // The action link is shown only when it is enabled and has a URL; the FAB then moves
            // above the action button, otherwise it keeps its place.
            if (profile.action_link_enabled && profile.action_link != null) {
                // takeUnless turns an empty label into null, so null and "" both fall through to
                // the R.string.link resource.
                val linkLabel = profile.action_link_label.takeUnless { it.isNullOrEmpty() }
                    ?: resourceRetriever.getString(R.string.link)
                view.setActionButton(linkLabel)
                view.adjustFabPosition()
            } else {
                view.resetFabMargin()
            }
        }, COACH_PAGE_DELAY)

        subscriptions.add(subscription)

        // Sent immediately, not after the delay; users without coaching features also send the
        // coach's full name and user id.
        if (!userDetails.hasCoachingFeatures()) {
            val parameters = AnalyticsParameterBuilder()
            parameters.addParameter(AnalyticsParameterEvent.CONTENT_NAME, profile.fullName)
            parameters.addParameter(AnalyticsParameterEvent.CONTENT_ID, profile.userId.toString())
            analyticsInteractor.trackScreenWithBuilder(AnalyticsScreen.COACH_DETAIL, parameters)
        } else {
            analyticsInteractor.trackScreen(AnalyticsScreen.COACH_DETAIL)
        }
    }

    /**
     * Called with the profile the screen was given; it requests fresh data when the view asks for
     * a reload, and otherwise shows that profile without any request.
     */
    fun refreshPublicMemberDetails(welriNex: WelriNex) {
        if (view.shouldReloadWelriNex()) {
            loadData()
        } else {
            showDetailPageContent(welriNex)
        }
    }

    /**
     * Loads the profile of the coach id the screen was opened with.
     */
    fun refreshCoachIdMemberDetails() {
        loadData()
    }

    /**
     * A profile loaded elsewhere (the bus) becomes the one shown.
     */
    fun onWelriNexUpdated(welriNex: WelriNex) {
        welriNexExtra = welriNex
    }

    private fun loadData() {
        // Every path below ends in the delayed block, which hides the loader, or in
        // hideLoaderAndShowEmpty.
        view.showLoader()
        if (networkDetector.isConnected()) {
            presenterScope.launch {
                try {
                    val response = welriNexRequester.getWelriNexDetail(
                            userDetails.selectedClubId,
                            welriNexExtra?.userId ?: view.getCoachId(), true)

                    // A missing body or result is handled like a failure, not like an empty
                    // profile.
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

    /**
     * Used for offline, empty results and errors alike, so the user sees the no-connection view in
     * all three cases.
     */
    private fun hideLoaderAndShowEmpty() {
        view.hideLoader()
        view.showNoConnection()
    }

}

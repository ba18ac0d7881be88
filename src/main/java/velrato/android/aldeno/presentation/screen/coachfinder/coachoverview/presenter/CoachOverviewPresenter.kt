/*
 * Loads a club's coach profiles and the current member's assigned coach ids in parallel, then
 * moves a View through its loading, content, empty and error states. loadCoachProfiles checks the
 * network and launches both requests in the presenter's scope. It then stores the ids and builds
 * list items that are marked and sorted by connection. The two stored fields are shared state:
 * mapProfilesToListItems reads assignedCoachMemberIds, so the ids must be set before mapping. The
 * lateinit view must be assigned before loadCoachProfiles runs.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.api.welrinex.requester.WelriNexRequester
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class CoachOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var requester: ClubMemberCoachesRequester
    @Inject lateinit var welriNexRequester: WelriNexRequester

    lateinit var view: View

    var coachOverviewItems : List<CoachOverviewItem> = listOf()
    var assignedCoachMemberIds : ArrayList<Long> = ArrayList()

    interface View {
        fun showContent()
        fun showCoachItems(coachProfiles: List<CoachOverviewItem>)
        fun onCoachClicked(welriNex: WelriNex, origin: android.view.View, assignedCoachMemberIds: ArrayList<Long>)
        fun showNoConnectionError()
        fun showLoading()
        fun hideLoading()
        fun hideEmptyState()
        fun showEmptyState()
    }

    fun loadCoachProfiles() {
        view.showLoading()
        view.hideEmptyState()
        if (networkDetector.isConnected()) {
            // supervisorScope keeps one failing request from cancelling the presenter's scope; the
            // failure is instead rethrown by await and handled by the catch below.
            scope.launch { supervisorScope {
                val getCoachProfilesAsync = async { welriNexRequester.getCoachProfiles(userDetails.selectedClubId) }
                val assignedCoachIdsAsync = async { requester.getClubMemberCoaches(userDetails.selectedClubId, VelratoAppBase.prefs.getLong("member.member_id", 0L)) }
                try {
                    // Awaited before the profiles because mapProfilesToListItems reads this field.
                    assignedCoachMemberIds = ArrayList(assignedCoachIdsAsync.await())
                    coachOverviewItems = mapProfilesToListItems(getCoachProfilesAsync.await())

                    view.hideLoading()
                    if (coachOverviewItems.isNotEmpty()) {
                        view.showCoachItems(coachOverviewItems)
                        view.showContent()
                    } else {
                        view.showEmptyState()
                    }
                } catch (e: Throwable) {
                    view.hideLoading()
                    view.showNoConnectionError()
                }
            } }
        } else {
            view.hideLoading()
            view.showNoConnectionError()
        }
    }

    // Coaches the user is already connected to come first
    private fun mapProfilesToListItems(list: List<WelriNex>): List<CoachOverviewItem> {
        val items: ArrayList<CoachOverviewItem> = ArrayList()
        list.forEach {
            items.add(CoachOverviewItem(it, isConnectedToUser = assignedCoachMemberIds.contains(it.memberId)))
        }
        // The sort is stable and true ranks above false, so for profiles A, B, C with only C
        // connected the result is C, A, B.
        return items.sortedByDescending { it.isConnectedToUser }
    }
}

/*
 * Loads the clubs the user coaches, passes them to an attached View and records the club switcher
 * screen for analytics. The view must be assigned before loadItems runs, because the lateinit view
 * is read when the clubs arrive. The subscriptions and the switching flag are public so that the
 * view-side click listener can add the switch request and the error callback can clear the flag.
 * The activity clears the subscriptions on pause.
 */
package velrato.android.aldeno.presentation.screen.coach.clubswitcher.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.coach.SwitchClubCoach
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachClubSwitcherPresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View

    interface View {
        fun showItems(items: List<ClubSwitcherItem>)
        fun showSwitchingProgress()
        fun showNetworkError()
        fun showSwitchError()
        fun dismissLoading()
        fun finishWithResult()
    }

    @Inject
    lateinit var retrieveInteractor: ClubSwitcherRetrieveInteractor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var switchClubCoach: SwitchClubCoach
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    val subscriptions = CompositeSubscription()
    /**
     * True while a club switch is pending. It is set before the request is sent and is reset only
     * on the error path, which blocks duplicate taps in the meantime.
     */
    var switching = false

    fun loadItems() {
        val coachClubIds = userDetails.getCoachClubIds()

        // Keeps only the clubs whose clubId is among the user's coach club ids. For example, if
        // clubs A, B and C load and the coach ids are {B}, only B is shown.
        subscriptions.add(retrieveInteractor.loadClubs().map { items -> items.filter { coachClubIds.contains(it.clubId) } }.subscribeLogged { clubs -> view.showItems(clubs) })

        analyticsInteractor.trackScreen(AnalyticsScreen.COACH_CLUB_SWITCHER)
    }
}

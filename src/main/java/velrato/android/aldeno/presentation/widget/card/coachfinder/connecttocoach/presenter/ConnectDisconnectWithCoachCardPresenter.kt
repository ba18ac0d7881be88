/*
 * Drives the connect/disconnect card of the coach detail screen. attachView subscribes to the
 * loaded coach and to the connected coach ids on CoachDetailsBus. Each event is stored, and once a
 * coach is known both pictures and the connected state are redrawn. onActionClicked picks
 * disconnect or assign from that state and runs the request in presenterScope. On success it emits
 * the edited id list on the bus, which updates this presenter and every other subscriber, such as
 * the coach header; failures show an error dialog.
 */
package velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter

import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import javax.inject.Inject

/**
 * Connects the user to the coach shown on the coach detail screen, or ends that connection. The
 * coach and the connected coaches arrive on CoachDetailsBus; a change is published there again.
 */
class ConnectDisconnectWithCoachCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var requester: ClubMemberCoachesRequester
    @Inject lateinit var repository: ClubMemberRepository
    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    private var coach: WelriNex? = null

    /** User ids of the connected coaches, as the coach header reads them. */
    private var connectedCoachIds = ArrayList<Long>()

    fun attachView(view: View) {
        this.view = view
        // Both callbacks store their value and redraw, so the events can arrive in either order.
        subscriptions.add(coachDetailsBus.subscribeToWelriNexLoaded(Action1 {
            coach = it
            showState()
        }))
        subscriptions.add(coachDetailsBus.subscribeToConnectedCoachesChanged(Action1 {
            connectedCoachIds = it
            showState()
        }))
    }

    private fun showState() {
        // Nothing is shown until the coach is known, even if the connected ids came first.
        val shownCoach = coach ?: return
        view.showPictures(userDetails.avatarUrl, shownCoach.thumbId)
        view.showConnected(connectedCoachIds.contains(shownCoach.userId))
    }

    /** Connects to the coach, or disconnects when already connected. */
    fun onActionClicked() {
        val shownCoach = coach ?: return
        // The connected state is read before launching, so the request and the later list edit
        // both follow the state the user saw when clicking.
        val connected = connectedCoachIds.contains(shownCoach.userId)
        presenterScope.launch {
            try {
                // Without a current club member no request is sent and no error is shown.
                val member = repository.getCurrentClubMember() ?: return@launch
                val response = if (connected) {
                    // The argument order differs between the calls: disconnect takes the user's
                    // member id before the coach's, while requestAssign takes the coach's first.
                    requester.disconnectCoach(member.clubId, member.memberId, shownCoach.memberId)
                } else {
                    requester.requestAssign(member.clubId, shownCoach.memberId, member.memberId)
                }
                // A response that is not successful shows the error and leaves the connected ids
                // unchanged.
                if (!response.isSuccessful) {
                    view.showError()
                    return@launch
                }
                // A copy is edited and emitted instead of changing connectedCoachIds in place; the
                // presenter's own subscription then stores it and redraws. For example, [5, 9]
                // plus coach 7 becomes [5, 9, 7].
                val ids = ArrayList(connectedCoachIds)
                if (connected) ids.remove(shownCoach.userId) else ids.add(shownCoach.userId)
                coachDetailsBus.emitConnectedCoachIds(ids)
            } catch (e: Throwable) {
                view.showError()
            }
        }
    }

    interface View {
        fun showPictures(myPicture: String, coachPicture: String?)
        fun showConnected(connected: Boolean)
        fun showError()
    }
}

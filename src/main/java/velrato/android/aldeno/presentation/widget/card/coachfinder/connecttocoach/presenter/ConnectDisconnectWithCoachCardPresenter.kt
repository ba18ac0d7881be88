package velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter

import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

/**
 * Connects the member to the coach shown on the coach detail screen, or ends that connection. The
 * coach arrives through the coach details bus; a change of the connected coaches goes back on it.
 */
class ConnectDisconnectWithCoachCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var requester: ClubMemberCoachesRequester
    @Inject lateinit var repository: ClubMemberRepository
    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    lateinit var view: View

    var coach: WelriNex? = null

    private var connectedCoachIds = ArrayList<Long>()

    /** The coach subscription; the coach detail screen clears it when it pauses. */
    val subscriptions = CompositeSubscription()

    val isConnected: Boolean
        get() = coach?.let { connectedCoachIds.contains(it.memberId) } ?: false

    fun subscribeToCoach() {
        subscriptions.add(coachDetailsBus.subscribeToWelriNexLoaded(Action1 { loaded ->
            coach = loaded
            view.setWelriNexPicture(loaded.thumbId ?: "")
            view.setMemberPicture(userDetails.avatarUrl)
            loadConnection()
        }))
    }

    private fun loadConnection() {
        presenterScope.launch {
            try {
                val member = repository.getCurrentClubMember() ?: return@launch
                connectedCoachIds = ArrayList(requester.getClubMemberCoaches(member.clubId, member.memberId))
                view.showConnectionState(isConnected)
            } catch (error: Throwable) {
                view.showError()
            }
        }
    }

    /** Connects when not connected yet, else disconnects; the outcome is told to the view. */
    fun toggleConnection() {
        val coach = coach ?: return
        presenterScope.launch {
            view.showProgress()
            try {
                val member = repository.getCurrentClubMember() ?: throw IllegalStateException("No club member for the selected club")
                val connect = !isConnected
                val response = if (connect) {
                    requester.requestAssign(member.clubId, coach.memberId, member.memberId)
                } else {
                    requester.disconnectCoach(member.clubId, member.memberId, coach.memberId)
                }
                view.hideProgress()
                if (response.isSuccessful) {
                    if (connect) connectedCoachIds.add(coach.memberId) else connectedCoachIds.remove(coach.memberId)
                    coachDetailsBus.emitConnectedCoachIds(connectedCoachIds)
                    view.showConnectionState(isConnected)
                } else {
                    view.showError()
                }
            } catch (error: Throwable) {
                view.hideProgress()
                view.showError()
            }
        }
    }

    interface View {
        fun setWelriNexPicture(imageId: String)
        fun setMemberPicture(imageId: String)
        fun showConnectionState(connected: Boolean)
        fun showProgress()
        fun hideProgress()
        fun showError()
    }
}

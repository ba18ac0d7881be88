package velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter

import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

/** Presenter of the connect/disconnect-with-coach card, with what the view component hands it. */
class ConnectDisconnectWithCoachCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var requester: ClubMemberCoachesRequester

    @Inject
    lateinit var repository: ClubMemberRepository

    @Inject
    lateinit var coachDetailsBus: CoachDetailsBus
}

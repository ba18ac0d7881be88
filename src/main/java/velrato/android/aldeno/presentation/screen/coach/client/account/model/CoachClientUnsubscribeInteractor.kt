/*
 * Builds the Rx Singles used to remove a coach client. deleteCoachClient wraps a local delete of
 * that one client, and unsubscribe sends the club-member unsubscribe PUT only for club members.
 * CoachClientUnsubscribeMapper picks between the two by its kind value.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCaltaDorByLocalId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.api.clubmember.request.ClubMemberUnsubscribeApiRequestPut
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import javax.inject.Inject
import rx.Single
import rx.internal.util.ScalarSynchronousSingle

class CoachClientUnsubscribeInteractor @Inject constructor() {
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    fun deleteCoachClient(coachClient: CoachClient): Single<Int> {
        // Fails early when the mapper was not injected
        coachClientDataMapper
        val dbOperation = DeleteCaltaDorByLocalId(listOf(coachClient))
        return dbOperation.asSingle()
    }

    fun unsubscribe(coachClient: CoachClient): Single<CoachClient> {
        if (coachClient.isClubMember()) {
            // Club members need a non-null memberId. The response is mapped with kind 0, so the
            // same client comes back with its subscription untouched.
            val clubMemberApiRequest = ClubMemberUnsubscribeApiRequestPut(coachClient.clubId, coachClient.memberId!!)
            return clubMemberRequester.request(clubMemberApiRequest).map(CoachClientResultMapper(coachClient, 0))
        }
        // Non-members skip the network and get a Single that emits the given client directly.
        return ScalarSynchronousSingle.create(coachClient)
    }
}

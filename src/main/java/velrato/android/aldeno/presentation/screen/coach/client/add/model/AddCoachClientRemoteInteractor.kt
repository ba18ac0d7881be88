/*
 * Adds a coach client remotely and links it to a member. assignCoachToMember posts the client,
 * stores it locally, then uses the stored id to request the assignment through
 * AssignCoachToMemberOnSubscribe. That class reads clubMemberCoachesRequester from this
 * interactor, so injection must finish before any call.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.model

import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.domain.api.clubmember.request.ClubMemberApiRequestPost
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.data.api.response.ApiResponse
import javax.inject.Inject
import rx.Single

class AddCoachClientRemoteInteractor @Inject constructor() {

    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var clubMemberCoachesRequester: ClubMemberCoachesRequester
    @Inject lateinit var mapper: CoachClientMapper
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    /**
     * Each step runs only after the previous Single succeeds, and any error ends the chain. The
     * local insert supplies coachId for the final step, which emits 0 on success.
     */
    fun assignCoachToMember(coachClient: CoachClient, memberId: Long): Single<Int> {

        val requestBody = mapper.toRequestBody(coachClient)

        return clubMemberRequester.request(ClubMemberApiRequestPost(coachClient.memberId, requestBody))
                .flatMap { coachClientDataMapper.insert(coachClient) }
                .flatMap { coachId -> assignCoachToMember(coachClient, coachId, memberId) }
                .subscribeIoObserveMainSingle()
    }

    /**
     * Posts the client to the club.
     */
    fun postCoachClient(coachClient: CoachClient): Single<ApiResponse> {
        // Unlike assignCoachToMember, this neither stores the client locally nor applies
        // subscribeIoObserveMainSingle.
        return clubMemberRequester.request(ClubMemberApiRequestPost(coachClient.memberId, mapper.toRequestBody(coachClient)))
    }

    private fun assignCoachToMember(coachClient: CoachClient, coachId: Long?, memberId: Long): Single<Int> {
        // The assignment request starts only when this Single is subscribed.
        return Single.create(AssignCoachToMemberOnSubscribe(this, coachClient, coachId, memberId))
    }
}

/*
 * Ends a coached client's Pro status, sends the client's Pro fields to the server as a club member
 * PUT request, and stores the client locally through the data mapper. updateProStatus changes the
 * passed client in place, sends it through requestProUpdate and then emits that same instance. The
 * local save is a separate call, so callers must chain saveProStatus after the request to keep the
 * change. The collaborators are injected into fields, so they must be set before any method runs.
 */
package velrato.android.aldeno.presentation.screen.coach.client.pro.model

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.clubmember.request.ClubMemberApiRequestPut
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester

import javax.inject.Inject

import rx.Single

class CoachClientUpdateProInteractor @Inject
constructor() {

    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var coachClientMapper: CoachClientMapper
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    /**
     * Will remove the Pro status for this coached client.
     *
     * @param coachClient the coach client
     */
    fun updateProStatus(coachClient: CoachClient): Single<CoachClient> {
        // These changes happen at once, before anything subscribes, so the caller's object is
        // changed even if the request later fails.
        coachClient.isPro = false
        coachClient.proStart = null
        coachClient.proEnd = Timestamp.now()
        coachClient.modified = Timestamp.now()

        // The ApiResponse is dropped, and the stream emits the same client that was changed above.
        return requestProUpdate(coachClient).map { coachClient }
    }

    /**
     * Will save the Pro data for this coached client.
     *
     * @param coachClient the coach client
     */
    fun saveProStatus(coachClient: CoachClient): Single<Boolean> {
        // The mapper's result is replaced by true, so a success always emits true; errors from the
        // update still reach the subscriber.
        return coachClientDataMapper.updateCoachClient(coachClient).map { true }
    }

    // Pro fields are only sent along for pro clients.
    fun requestProUpdate(coachClient: CoachClient): Single<ApiResponse> {
        // When isProClient is false, all three values stay null in the request body, whatever the
        // client's own Pro fields hold.
        var proStatus: Boolean? = null
        var proStart: Timestamp? = null
        var proEnd: Timestamp? = null
        if (coachClient.isProClient) {
            proStatus = coachClient.isPro
            proStart = coachClient.proStart
            proEnd = coachClient.proEnd
        }

        // Only the last three positional arguments carry values here; every other member field is
        // sent as null.
        val body = ClubMemberJsonRequestBody(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                proStatus,
                proStart,
                proEnd
        )

        // memberId must not be null, because the !! throws while the request is being built,
        // outside the returned Single.
        return clubMemberRequester.request(
                ClubMemberApiRequestPut(
                        coachClient.localId,
                        coachClient.memberId!!,
                        body
                )
        )
    }
}

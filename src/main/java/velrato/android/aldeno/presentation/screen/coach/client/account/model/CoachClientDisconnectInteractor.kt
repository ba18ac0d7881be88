/*
 * Disconnects the currently selected coach client: club members are first disconnected remotely
 * through the coaches requester, and then the client is deleted locally through
 * DeleteCaltaDorByLocalId.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCaltaDorByLocalId
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

class CoachClientDisconnectInteractor @Inject constructor() {
    @Inject
    lateinit var coachClientRepository: CoachClientRepository
    @Inject
    lateinit var clubMemberCoachesRequester: ClubMemberCoachesRequester
    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    suspend fun disconnect() {
        // With no selected client there is nothing to do, and neither the request nor the deletion
        // runs.
        val coachClient = coachClientRepository.findSelectedCoachClient() ?: return

        if (coachClient.isClubMember()) {
            // The member id comes from shared prefs and is 0 when the key is absent.
            // coachClient.memberId must be non-null for club members, or the !! throws. An
            // exception from this suspend request propagates and skips the local delete.
            val memberId = VelratoAppBase.prefs.getLong("member.member_id", 0L)
            clubMemberCoachesRequester.disconnectCoach(coachClient.clubId, coachClient.memberId!!, memberId)
        }

        // Fails early when the mapper was not injected
        coachClientDataMapper
        val dbOperation = DeleteCaltaDorByLocalId(listOf(coachClient))
        dbOperation.execute()
    }
}

/*
 * Wraps the coaches API of CoachApiClient. The read turns a failed response into an exception and
 * yields plain member ids, while assign and disconnect hand back the raw response.
 */
package velrato.android.coaching.domain.api.clubmember.coaches.requester

import okhttp3.ResponseBody
import retrofit2.Response
import velrato.android.coaching.domain.api.CoachApiClient
import javax.inject.Inject

class ClubMemberCoachesRequester @Inject constructor() {

    @Inject
    lateinit var coachApiClient: CoachApiClient

    /**
     * The member ids of the coaches of a member; a failed call throws.
     */
    suspend fun getClubMemberCoaches(clubId: Long, memberId: Long): List<Long> {
        val response = coachApiClient.clubMemberCoachesApi.get(clubId, memberId)
        // A non-2xx response throws a Throwable carrying the HTTP status message.
        if (!response.isSuccessful) {
            throw Throwable(response.message())
        }
        // A successful response without a body yields an empty list.
        return response.body()?.result ?: emptyList()
    }

    /**
     * Makes the coach with member id coachMemberId a coach of the member.
     */
    suspend fun requestAssign(clubId: Long, coachMemberId: Long, memberId: Long): Response<ResponseBody> =
        coachApiClient.clubMemberCoachesApi.assign(clubId, memberId, coachMemberId)

    /**
     * Unlike requestAssign, this takes the member before the coach, the same order the API uses.
     */
    suspend fun disconnectCoach(clubId: Long, memberId: Long, coachMemberId: Long): Response<ResponseBody> =
        coachApiClient.clubMemberCoachesApi.disconnect(clubId, memberId, coachMemberId)
}

package velrato.android.common.domain.api.challenge.client

import velrato.android.common.domain.api.group.requestbody.GroupJoinRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit client for challenges. Created by RetrofitApiClient.
 */
interface ChallengeApiClient {
    /** Joins (join = 1) or leaves (join = 0) a challenge; the body has the same {"join": n} shape as for groups. */
    @PUT("v0/challenge/{challengeId}/join")
    suspend fun joinChallenge(
        @Path("challengeId") challengeId: Long,
        @Query("act_as_club") clubId: Long,
        @Body body: GroupJoinRequestBody
    ): Response<Void>
}

/*
 * Declares the paged request for a coach's clients in a club as a Retrofit suspend call; the
 * caller checks the returned Response for success.
 */
package velrato.android.coaching.domain.api.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import velrato.android.coaching.domain.api.client.response.CoachClientGetResponse

/**
 * The coach id goes both into the path and, as coachFilterId, into the coach_id query. Path ids
 * are inserted without URL encoding.
 */
interface CoachClientApi {
    /**
     * One page of the coach's clients in a club; pageParameters carries the next-page key of the
     * previous response.
     */
    @GET("club/{club_id}/coach/{coach_id}/clients")
    suspend fun get(
        @Path("coach_id", encoded = true) coachId: Long,
        @Path("club_id", encoded = true) clubId: Int,
        @Query("limit") limit: Int,
        @Query("coach_id") coachFilterId: Long,
        @QueryMap pageParameters: Map<String, String>
    ): Response<CoachClientGetResponse>
}

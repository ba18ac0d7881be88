/*
 * Declares the Retrofit endpoints for booked club events: the user's own events by user id, and
 * the events of a coach's client by member id. Both answer with a plain JSON list.
 */
package velrato.android.aldeno.domain.api.clubevent.client

import velrato.android.aldeno.domain.api.clubevent.jsonmodel.ClubEventJsonModel
import retrofit2.http.GET
import retrofit2.http.Path

interface ClubEventApiClient {
    @GET("v1/user/{userId}/club_events")
    suspend fun getClubEvents(@Path("userId") userId: Long): List<ClubEventJsonModel>

    @GET("v1/coach/client/{memberId}/club_events")
    suspend fun getCoachClientClubEvents(@Path("memberId") memberId: Long): List<ClubEventJsonModel>
}

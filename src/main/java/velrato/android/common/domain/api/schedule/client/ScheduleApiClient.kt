package velrato.android.common.domain.api.schedule.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.schedule.response.ScheduleEventsResponse
import velrato.android.common.domain.api.schedule.response.ScheduleFilterOptionsResponse

/**
 * Retrofit client for club schedules. Created by RetrofitApiClient.
 */
interface ScheduleApiClient {
    /** The options the club's schedule can be filtered on. */
    @GET("v0/club/{clubId}/schedule/filter")
    suspend fun getScheduleFilterOptions(@Path("clubId") clubId: Long): Response<ScheduleFilterOptionsResponse>

    /** The club's schedule events from the start day through the end day (both "yyyy-MM-dd"). */
    @GET("v0/club/{clubId}/events")
    suspend fun getScheduleEvents(
        @Path("clubId") clubId: Long,
        @Query("start") start: String,
        @Query("end") end: String
    ): Response<ScheduleEventsResponse>
}

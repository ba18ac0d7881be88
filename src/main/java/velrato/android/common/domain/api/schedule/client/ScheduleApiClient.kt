package velrato.android.common.domain.api.schedule.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import velrato.android.common.domain.api.schedule.response.ScheduleFilterOptionsResponse

/**
 * Retrofit client for club schedules. Created by RetrofitApiClient.
 */
interface ScheduleApiClient {
    /** The options the club's schedule can be filtered on. */
    @GET("v0/club/{clubId}/schedule/filter")
    suspend fun getScheduleFilterOptions(@Path("clubId") clubId: Long): Response<ScheduleFilterOptionsResponse>
}

/*
 * Retrofit interface for paged reads of activity instances.
 */
package velrato.android.activity_core.domain.api.activity

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.activity_core.domain.api.activity.response.ActivityGetResponse

/**
 * Retrofit service of the activity endpoint: the user's activity instances changed since
 * sync_from (seconds), page by page.
 */
interface ActivityApiClient {

    /**
     * Returns the whole Response, so an HTTP error status comes back as a Response with
     * isSuccessful false instead of being thrown; network failures still throw from the suspend
     * call.
     */
    @GET("v0/activity")
    suspend fun get(
        @Query("sync_from") syncFrom: Long,
        @Query("max_results") maxResults: Int,
        @Query("page") page: Int,
    ): Response<ActivityGetResponse>
}

/*
 * Declares the single definitions endpoint, which returns the raw Response, so the caller checks
 * isSuccessful itself.
 */
package velrato.android.features.progress.domain.api.bodymetricdefinition.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.features.progress.domain.api.bodymetricdefinition.response.BodyMetricDefinitionGetResponse

/**
 * Retrofit client for the body metric definitions on the monolith API.
 */
interface BodyMetricDefinitionApiClient {

    /**
     * sync_from is in seconds.
     */
    @GET("v0/bodymetricdef")
    suspend fun get(@Query("sync_from") syncFrom: Long): Response<BodyMetricDefinitionGetResponse>
}

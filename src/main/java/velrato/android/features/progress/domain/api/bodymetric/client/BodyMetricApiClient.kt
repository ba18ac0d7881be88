/*
 * Declares the body metric endpoints of the monolith API as suspend Retrofit calls that return the
 * raw Response. An HTTP error status therefore comes back as an unsuccessful Response rather than
 * an exception, so each caller must check isSuccessful.
 */
package velrato.android.features.progress.domain.api.bodymetric.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.features.progress.domain.api.bodymetric.requestbody.BodyMetricRequestBody
import velrato.android.features.progress.domain.api.bodymetric.response.BodyMetricGetResponse
import velrato.android.features.progress.domain.api.bodymetric.response.BodyMetricPutResponse

/**
 * Retrofit client for the user's body metrics on the monolith API.
 */
interface BodyMetricApiClient {

    /** The metrics changed since [syncFrom] (seconds), deleted ones included. */
    @GET("v0/bodymetric")
    suspend fun get(@Query("sync_from") syncFrom: Long): Response<BodyMetricGetResponse>

    /**
     * Creates a metric; the answer carries the stored metric with its new remote id.
     */
    @POST("v0/bodymetric")
    suspend fun post(@Body body: BodyMetricRequestBody): Response<BodyMetricPutResponse>

    @PUT("v0/bodymetric/{id}")
    suspend fun put(@Path("id") remoteId: Long, @Body body: BodyMetricRequestBody): Response<BodyMetricPutResponse>

    /**
     * Deletion takes the user id as a query parameter and answers with no body.
     */
    @DELETE("v0/bodymetric/{id}")
    suspend fun delete(@Path("id") remoteId: Long, @Query("user_id") userId: Int): Response<Void>
}

/*
 * Suspend Retrofit calls that page through a user's training sessions in a club and upload one
 * session to the same path; both return the raw Response, so callers check the status themselves.
 */
package velrato.android.common.domain.api.trainingsession.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.trainingsession.requestbody.TrainingSessionPutRequestBody
import velrato.android.common.domain.api.trainingsession.response.TrainingSessionsGetResponse

/**
 * Retrofit client for training sessions. Created by RetrofitApiClient on the microservices
 * backend.
 */
interface TrainingSessionApiClient {

    /**
     * The sessions of a user changed since [timestamp], one page of [perPage] at a time.
     */
    @GET("club/{club_id}/user/{user_id}/training_sessions")
    suspend fun getTrainingSessionsAsync(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("user_id", encoded = true) userId: Long,
        @Query("since") timestamp: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<TrainingSessionsGetResponse>

    /**
     * Sends one session per call; Response<Unit> carries no parsed body, so success is judged by
     * status alone.
     */
    @PUT("club/{club_id}/user/{user_id}/training_sessions")
    suspend fun putTrainingSessionAsync(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("user_id", encoded = true) userId: Int,
        @Body body: TrainingSessionPutRequestBody
    ): Response<Unit>
}

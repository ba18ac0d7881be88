/*
 * Declares the Retrofit calls for the coach profiles of a club: listing them, reading one user's
 * profile and replacing it with a request body.
 */
package velrato.android.coaching.domain.api.welrinex

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.coaching.domain.api.welrinex.requestbody.WelriNexRequestBody
import velrato.android.coaching.domain.api.welrinex.response.WelriNexGetResponse
import velrato.android.coaching.domain.api.welrinex.response.WelriNexListGetResponse

interface WelriNexApi {
    @GET("club/{club_id}/coach_profiles")
    suspend fun getAll(
        @Path("club_id", encoded = true) clubId: Long
    ): Response<WelriNexListGetResponse>

    /**
     * publicProfile goes into the query as true or false.
     */
    @GET("club/{club_id}/coach_profiles/{user_id}")
    suspend fun get(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("user_id", encoded = true) userId: Long,
        @Query("public") publicProfile: Boolean
    ): Response<WelriNexGetResponse>

    /**
     * The update answers with a profile in the same shape that get returns.
     */
    @PUT("club/{club_id}/coach_profiles/{user_id}")
    suspend fun update(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("user_id", encoded = true) userId: Long,
        @Body body: WelriNexRequestBody
    ): Response<WelriNexGetResponse>
}

/*
 * Declares the Retrofit calls for a club member's service credits: reading all of them, reading
 * one service's change history and posting a change. Club and member ids go into the path
 * unencoded, while Retrofit URL-encodes the service type.
 */
package velrato.android.coaching.domain.api.credit

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.coaching.domain.api.credit.requestbody.ClubMemberCreditChangeRequestBody
import velrato.android.coaching.domain.api.credit.response.ClubMemberCreditGetResponse
import velrato.android.coaching.domain.api.credit.response.ClubMemberCreditHistoryGetResponse

interface ClubMemberCreditApi {
    /**
     * All credits of the member, one entry per service.
     */
    @GET("v0/club/{club_id}/member/{member_id}/credits")
    suspend fun getCredits(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("member_id", encoded = true) memberId: Long
    ): Response<ClubMemberCreditGetResponse>

    /**
     * The changes of one service's credit since fromTimestamp (seconds).
     */
    @GET("v0/club/{club_id}/member/{member_id}/credits/{service_type}/history")
    suspend fun getHistory(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("member_id", encoded = true) memberId: Long,
        @Path("service_type") serviceType: String,
        @Query("from") fromTimestamp: Long
    ): Response<ClubMemberCreditHistoryGetResponse>

    /**
     * Posts one change to the service's credit; the raw body is returned for the caller to check.
     */
    @POST("v0/club/{club_id}/member/{member_id}/credits/{service_type}")
    suspend fun modify(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("member_id", encoded = true) memberId: Long,
        @Path("service_type") serviceType: String,
        @Body body: ClubMemberCreditChangeRequestBody
    ): Response<ResponseBody>
}

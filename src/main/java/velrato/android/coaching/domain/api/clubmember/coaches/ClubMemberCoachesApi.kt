/*
 * Declares the Retrofit calls that read, add and remove the coaches of a club member. Each call is
 * keyed by club and member ids in the path, and the ids are inserted unencoded.
 */
package velrato.android.coaching.domain.api.clubmember.coaches

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import velrato.android.coaching.domain.api.clubmember.coaches.response.ClubMemberCoachesGetResponse

interface ClubMemberCoachesApi {
    /**
     * The member ids of the coaches assigned to a club member.
     */
    @GET("club/{club_id}/member/{member_id}/coaches")
    suspend fun get(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("member_id", encoded = true) memberId: Long
    ): Response<ClubMemberCoachesGetResponse>

    /**
     * Adds the coach, given by its member id, to the member; the raw body is returned for the
     * caller to check.
     */
    @PUT("club/{club_id}/member/{member_id}/coaches/{coach_member_id}")
    suspend fun assign(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("member_id", encoded = true) memberId: Long,
        @Path("coach_member_id", encoded = true) coachMemberId: Long
    ): Response<ResponseBody>

    /**
     * Removes that coach from the member; it uses the same path as assign, and only the HTTP
     * method differs.
     */
    @DELETE("club/{club_id}/member/{member_id}/coaches/{coach_member_id}")
    suspend fun disconnect(
        @Path("club_id", encoded = true) clubId: Long,
        @Path("member_id", encoded = true) memberId: Long,
        @Path("coach_member_id", encoded = true) coachMemberId: Long
    ): Response<ResponseBody>
}

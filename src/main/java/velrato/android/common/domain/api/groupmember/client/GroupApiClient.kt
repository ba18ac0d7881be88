/*
 * Declares the suspending Retrofit calls for joining or leaving a group and for listing its
 * members. Both calls act as the club passed in act_as_club.
 */
package velrato.android.common.domain.api.groupmember.client

import velrato.android.common.domain.api.group.requestbody.GroupJoinRequestBody
import velrato.android.common.domain.api.groupmember.response.GroupMembersGetResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Both calls return a retrofit2 Response, so an HTTP error status comes back as a Response for the
 * caller to check, not as an exception.
 */
interface GroupApiClient {
    /** Joins (join = 1) or leaves (join = 0) a group. */
    @PUT("v0/group/{groupId}/join")
    suspend fun joinGroup(
        @Path("groupId") groupId: Long,
        @Query("act_as_club") clubId: Long,
        @Body body: GroupJoinRequestBody
    ): Response<Void>

    /** The members of a group, as the club acts (same path as GroupMembersApiRequestGet). */
    @GET("v0/group/{groupId}/members")
    suspend fun getGroupMembers(
        @Path("groupId") groupId: Int,
        @Query("act_as_club") clubId: Long
    ): Response<GroupMembersGetResponse>
}

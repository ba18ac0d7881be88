package velrato.android.common.domain.api.message.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit client for messages. Created by RetrofitApiClient.
 */
interface MessageApiClient {
    // Each body holds the message text under "message" and, when an image was uploaded first,
    // its url under "image".
    /** Posts a message on a user's stream (the poster's own or another user's). */
    @POST("v0/user/{userId}/message")
    suspend fun postUserMessage(@Path("userId") userId: Int, @Body body: Map<String, String>): Response<Void>

    /** Posts a message in a group. */
    @POST("v0/group/{groupId}/message")
    suspend fun postGroupMessage(@Path("groupId") groupId: Int, @Body body: Map<String, String>): Response<Void>
}

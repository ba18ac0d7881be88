/*
 * Retrofit endpoints that read and replace one user's support access state at the same path; both
 * suspend and return the raw Response, so callers must check status and body themselves.
 */
package velrato.android.common.domain.api.supportaccess.client

import velrato.android.common.domain.api.supportaccess.response.SupportAccessGetResponse
import velrato.android.common.presentation.screen.grantaccess.requestbody.SupportAccessRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SupportAccessApiClient {
    @GET("v1/user/{userId}/support_access")
    suspend fun get(@Path("userId") userId: Long): Response<SupportAccessGetResponse>

    @PUT("v1/user/{userId}/support_access")
    suspend fun put(@Path("userId") userId: Long, @Body body: SupportAccessRequestBody): Response<SupportAccessGetResponse>
}

/*
 * Wraps the support-access API for the current user: one call reads when access ends, the other
 * switches access on, and both are keyed by the id from getUserId. Both suspend functions return
 * the raw Retrofit Response, so callers check isSuccessful and read the body themselves.
 */
package velrato.android.common.presentation.screen.grantaccess.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.supportaccess.response.SupportAccessGetResponse
import velrato.android.common.presentation.screen.grantaccess.requestbody.SupportAccessRequestBody
import retrofit2.Response
import javax.inject.Inject

class SupportAccessInteractor @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var apiClient: RetrofitApiClient

    suspend fun getAccessGrantedUntil(): Response<SupportAccessGetResponse> {
        return apiClient.supportAccessApi.get(getUserId())
    }

    /**
     * Sends SupportAccessRequestBody(true) through put and returns the same response type as the
     * read, so the caller can take the new end time straight from it.
     */
    suspend fun grant(): Response<SupportAccessGetResponse> {
        return apiClient.supportAccessApi.put(getUserId(), SupportAccessRequestBody(true))
    }

    // The logged-in user's own id; falls back to id 1 when no user is logged in
    fun getUserId(): Long {
        return if (userDetails.isLoggedIn) {
            userDetails.profileUserId.toLong()
        } else {
            1
        }
    }
}

/*
 * Exposes ApiRequester.request for privacy requests the caller builds.
 */
package velrato.android.common.domain.api.userprivacy.requester

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import rx.Single
import javax.inject.Inject

/**
 * Reads and saves the user's privacy settings; callers parse the response themselves.
 */
class UserPrivacyRequester @Inject constructor() : ApiRequester() {

    /**
     * Adds no parsing, retry or mapping: the caller gets the same Single the inherited request
     * returns.
     */
    fun executeRequest(request: ApiRequest): Single<ApiResponse> = request(request)
}

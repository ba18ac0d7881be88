/*
 * Exposes the base request method so callers can send any ApiRequest, for example
 * CreateCoachPortalApiRequestPost.
 */
package velrato.android.aldeno.domain.api.portal.requester

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import javax.inject.Inject
import rx.Single

/**
 * Sends the portal calls (e.g. creating the portal of a new coach).
 */
class PortalRequester @Inject constructor() : ApiRequester() {

    fun executeApiRequest(request: ApiRequest): Single<ApiResponse> = request(request)
}

/*
 * Forwards an already built ApiRequest to the inherited request method and returns that Single of
 * ApiResponse unchanged, adding no mapping of its own.
 */
package velrato.android.common.domain.api.iabpayment.requester

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.payment.IABPaymentMapper
import rx.Single
import javax.inject.Inject

/**
 * Sends stored in-app purchases to the server.
 */
class IABPaymentRequester @Inject constructor() : ApiRequester() {

    /**
     * Filled by field injection after construction; reading it before then throws.
     */
    @Inject
    lateinit var mapper: IABPaymentMapper

    fun executeApiRequest(request: ApiRequest): Single<ApiResponse> = request(request)
}

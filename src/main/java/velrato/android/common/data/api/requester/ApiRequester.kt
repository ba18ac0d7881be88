/*
 * Gives injected callers two Rx entry points: zipSingles passes a list of integer Singles to
 * ZipSinglesAction to build one Single, and request hands an ApiRequest to apiClient, which must
 * be injected before request is called.
 */
package velrato.android.common.data.api.requester

import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.response.ApiResponse
import javax.inject.Inject
import rx.Single

open class ApiRequester @Inject constructor() {

    @Inject lateinit var apiClient: ApiClient

    fun zipSingles(singles: List<Single<Int>>): Single<Any> {
        return Single.create(ZipSinglesAction(singles))
    }

    fun request(request: ApiRequest): Single<ApiResponse> {
        return apiClient.execute(request)
    }
}

package velrato.android.aldeno.presentation.screen.streamitem.detail.model

import velrato.android.common.data.api.response.ApiResponse
import rx.functions.Func1

/**
 * Invokes [onError] when the response was not successful and passes the response on.
 */
class ErrorHandlingFunc(private val onError: () -> Unit) : Func1<ApiResponse, ApiResponse> {
    /**
     * Runs onError only on an unsuccessful response and passes that same response on, so callers
     * still see the failure.
     */
    override fun call(apiResponse: ApiResponse): ApiResponse {
        if (!apiResponse.isSuccessful) {
            onError.invoke()
        }
        return apiResponse
    }
}

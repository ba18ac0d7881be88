package velrato.android.common.data.api.request

import okhttp3.internal.EMPTY_REQUEST

/**
 * Sends the request as an HTTP DELETE with OkHttp's empty request body.
 */
abstract class ApiRequestDelete : ApiRequest() {

    override fun validateRequest() {
        method("DELETE", EMPTY_REQUEST)
    }

}

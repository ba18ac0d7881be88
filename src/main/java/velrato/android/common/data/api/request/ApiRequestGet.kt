package velrato.android.common.data.api.request

/**
 * Marks the request as an HTTP GET, which carries no body.
 */
abstract class ApiRequestGet : ApiRequest() {

    override fun validateRequest() {
        get()
    }
}

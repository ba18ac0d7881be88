/*
 * Adds the version 0 envelope fields on top of the result list of GetResponseWithListResult, so
 * shared code can read the items alone.
 */
package velrato.android.networking.api.response

/**
 * The envelope of a version 0 GET response of the monolith: status, item count, server time and
 * the items in "result".
 */
interface BaseApiGetResponseV0<T> : GetResponseWithListResult<T> {
    val statuscode: Int
    val statusmessage: String
    val result_count: Long
    val timestamp: Long
}

/*
 * Both levels are nullable, so a missing result or access_until parses without error.
 */
package velrato.android.common.domain.api.supportaccess.response

/**
 * Support access state: until when (seconds) support staff may act as this account. Read by
 * Moshi.
 */
data class SupportAccessGetResponse(val result: Result?) {
    data class Result(val access_until: Long?)
}

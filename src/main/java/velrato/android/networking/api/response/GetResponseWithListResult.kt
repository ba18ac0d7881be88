/*
 * A common type that lets callers read the item list of differing response envelopes.
 */
package velrato.android.networking.api.response

/**
 * A GET response whose "result" key holds the list of items.
 */
interface GetResponseWithListResult<T> {
    val result: List<T>
}

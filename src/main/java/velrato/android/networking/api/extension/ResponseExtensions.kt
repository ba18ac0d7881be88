package velrato.android.networking.api.extension

import retrofit2.Response

/**
 * True for a client error (status 400 to 499): the server refused the request, so sending it
 * again will not help.
 */
fun <T> Response<T>.has4XXError(): Boolean = code() in 400..499

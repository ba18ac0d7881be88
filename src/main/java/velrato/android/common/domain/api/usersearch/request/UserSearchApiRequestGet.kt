/*
 * Builds the GET path for a paged user search from a query, a page number and a page size.
 */
package velrato.android.common.domain.api.usersearch.request

import android.net.Uri
import androidx.annotation.IntRange
import velrato.android.common.data.api.request.ApiRequestGet
import kotlin.math.max

class UserSearchApiRequestGet(
    val query: String,
    @IntRange(from = 1) page: Int,
    @IntRange(from = 1) maxResults: Int,
) : ApiRequestGet() {
    /**
     * Values below 1 are raised to 1 even when the IntRange check is bypassed, so page 0 becomes
     * 1.
     */
    var page: Int = max(1, page)
    var maxResults: Int = max(1, maxResults)

    override fun getPath(): String {
        // Uri.Builder encodes the query text, so query "a b" with page 1 and 20 results gives
        // user/search?query=a%20b&max_results=20&page=1.
        return Uri.parse("user/search").buildUpon()
            .appendQueryParameter("query", query)
            .appendQueryParameter("max_results", maxResults.toString())
            .appendQueryParameter("page", page.toString())
            .build()
            .toString()
    }
}

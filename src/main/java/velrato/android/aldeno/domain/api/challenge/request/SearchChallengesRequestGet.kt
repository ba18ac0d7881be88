/*
 * GET request for one page of challenge search results, built as challenge/search with user, page,
 * page-size and query parameters plus an optional club.
 */
package velrato.android.aldeno.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class SearchChallengesRequestGet(
    private val query: String,
    private val page: Int,
    private val clubId: Long,
    private val userId: Int,
    private val maxResults: Int
) : ApiRequestGet() {

    companion object {
        private const val PATH = "challenge/search"
        private const val PAGE = "page"
        private const val MAX_RESULTS = "max_results"
        private const val QUERY = "query"
        private const val ACT_AS_CLUB = "act_as_club"
        private const val ACT_AS_USER = "act_as_user"
    }

    override fun getPath(): String {
        val uriBuilder = Uri.parse(PATH).buildUpon()

        uriBuilder.appendQueryParameter(ACT_AS_USER, userId.toString())
        uriBuilder.appendQueryParameter(PAGE, page.toString())
        uriBuilder.appendQueryParameter(MAX_RESULTS, maxResults.toString())
        // appendQueryParameter percent-encodes the value, so spaces and symbols typed into the
        // search are sent encoded.
        uriBuilder.appendQueryParameter(QUERY, query)

        // Only used if set.
        if (clubId > 0) {
            // A clubId of zero or below leaves act_as_club out, while clubId 8 appends
            // &act_as_club=8 after the query.
            uriBuilder.appendQueryParameter(ACT_AS_CLUB, clubId.toString())
        }

        return uriBuilder.build().toString()
    }

}

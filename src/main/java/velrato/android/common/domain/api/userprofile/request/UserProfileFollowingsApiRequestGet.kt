/*
 * Builds a paged GET request for the users a given user follows. It clamps the page number and
 * page size to at least 1 before putting them in the query.
 */
package velrato.android.common.domain.api.userprofile.request

import android.net.Uri

import androidx.annotation.IntRange

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

class UserProfileFollowingsApiRequestGet(private val userId: Int, @IntRange(from = 1) page: Int, @IntRange(from = 1) maxResults: Int) : ApiRequestGet() {

    private var maxResults: Int
    private var page: Int

    init {
        // Values below 1 are raised to 1, so page 0 becomes 1 and maxResults 0 becomes 1.
        this.page = Math.max(1, page)
        this.maxResults = Math.max(1, maxResults)
    }

    override fun getPath(): String {
        val uri = Uri.parse(String.format(Locale.ENGLISH, "user/%s/following", userId))
        // The path segment is the singular following. With userId 5, page 1 and maxResults 10 it
        // gives user/5/following?max_results=10&page=1.
        return uri.buildUpon()
                .appendQueryParameter("max_results", Integer.toString(maxResults))
                .appendQueryParameter("page", Integer.toString(page))
                .build()
                .toString()
    }
}

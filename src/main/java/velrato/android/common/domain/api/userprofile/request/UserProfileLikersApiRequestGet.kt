/*
 * Builds a paged GET request for the users who liked a given user. It clamps the page and page
 * size to at least 1.
 */
package velrato.android.common.domain.api.userprofile.request

import android.net.Uri

import androidx.annotation.IntRange

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

class UserProfileLikersApiRequestGet(private val userId: Int, @IntRange(from = 1) page: Int, @IntRange(from = 1) maxResults: Int) : ApiRequestGet() {

    private var maxResults: Int
    private var page: Int

    init {
        // Values below 1 are raised to 1, so page -3 becomes page 1.
        this.page = Math.max(1, page)
        this.maxResults = Math.max(1, maxResults)
    }

    override fun getPath(): String {
        val uri = Uri.parse(String.format(Locale.ENGLISH, "user/%s/likes", userId))

        // With userId 5, page 3 and maxResults 25 the path is user/5/likes?max_results=25&page=3.
        return uri.buildUpon()
                .appendQueryParameter("max_results", maxResults.toString())
                .appendQueryParameter("page", page.toString())
                .build()
                .toString()
    }
}

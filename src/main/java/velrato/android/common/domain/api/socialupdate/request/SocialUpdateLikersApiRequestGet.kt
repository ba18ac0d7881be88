/*
 * Builds the path for one page of an update's likers: update/{id}/likes with max_results and then
 * page as query parameters.
 */
package velrato.android.common.domain.api.socialupdate.request

import android.net.Uri

import androidx.annotation.IntRange

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

/** One page of the users who liked a social update. */
class SocialUpdateLikersApiRequestGet(private val updateId: Int, @IntRange(from = 1) page: Int, @IntRange(from = 1) maxResults: Int) : ApiRequestGet() {

    private val page: Int = Math.max(1, page)
    private val maxResults: Int = Math.max(1, maxResults)

    override fun getPath(): String {
        val uri = Uri.parse(String.format(Locale.ENGLISH, "update/%s/likes", updateId))
        return uri.buildUpon()
                .appendQueryParameter("max_results", maxResults.toString())
                .appendQueryParameter("page", page.toString())
                .build()
                .toString()
    }
}

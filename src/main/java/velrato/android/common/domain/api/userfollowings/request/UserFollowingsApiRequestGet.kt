/*
 * Builds the GET path for a user's followings: user/{id}/following, with max_results and page
 * added as query parameters.
 */
package velrato.android.common.domain.api.userfollowings.request

import android.net.Uri
import androidx.annotation.IntRange
import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale
import kotlin.math.max

class UserFollowingsApiRequestGet(
    private val userId: Int,
    @IntRange(from = 1) page: Int,
    @IntRange(from = 1) maxResults: Int,
) : ApiRequestGet() {

    /**
     * Values below 1 are raised to 1, so page 0 becomes 1; the plain setters do not clamp later
     * assignments.
     */
    var page: Int = max(1, page)
    var maxResults: Int = max(1, maxResults)

    override fun getPath(): String {
        val path = String.format(Locale.ENGLISH, "user/%s/following", userId)

        return Uri.parse(path).buildUpon()
            .appendQueryParameter("max_results", maxResults.toString())
            .appendQueryParameter("page", page.toString())
            .build()
            .toString()
    }
}

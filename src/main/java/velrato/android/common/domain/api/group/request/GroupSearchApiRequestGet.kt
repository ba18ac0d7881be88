/*
 * Builds the path for a paged group search. The single clubId is sent both as club_id and as
 * act_as_club.
 */
package velrato.android.common.domain.api.group.request

import android.net.Uri

import androidx.annotation.IntRange
import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.data.api.request.ApiRequestGet

import kotlin.math.max

@StabilityInferred(parameters = 0)
class GroupSearchApiRequestGet(
    private val query: String,
    private val clubId: Long,
    @IntRange(from = 1) page: Int,
    @IntRange(from = 1) maxResults: Int
) : ApiRequestGet() {

    /**
     * Set by init from the constructor parameters of the same name, so this zero never reaches
     * getPath.
     */
    private var page: Int = 0
    private var maxResults: Int = 0

    init {
        // A page of 0 or -3 becomes 1, which holds the @IntRange(from = 1) contract even when a
        // caller passes less.
        this.page = max(1, page)
        this.maxResults = max(1, maxResults)
    }

    override fun getPath(): String {
        return Uri.parse("group/search")
            .buildUpon()
            .appendQueryParameter("query", query)
            .appendQueryParameter("max_results", maxResults.toString())
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("club_id", clubId.toString() + "")
            .appendQueryParameter("act_as_club", clubId.toString() + "")
            .build()
            .toString()
    }
}

/*
 * Builds the relative path for fetching food instances, food?sync_from=<seconds>, with optional
 * paging parameters. The sync point comes from the saved food-instance timestamp, read each time
 * the path is built.
 */
package velrato.android.common.domain.api.foodinstance.request

import android.net.Uri
import androidx.annotation.IntRange
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class FoodInstanceApiRequestGet(
        @param:IntRange(from = 1)
        var page: Int? = null,
        @param:IntRange(from = 1)
        var maxResults: Int? = null
) : ApiRequestGet() {

    override fun getPath(): String {
            val timestamp = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE).toSeconds().toString()
            var builder = Uri.parse("food")
                    .buildUpon()
                    .appendQueryParameter("sync_from", timestamp)
            // Paging is added only when both values are set; with just one of them, neither
            // parameter is sent. For example, page 2 with maxResults 50 appends
            // max_results=50&page=2.
            if (page != null && maxResults != null) {
                builder = builder.appendQueryParameter("max_results", maxResults!!.toString())
                        .appendQueryParameter("page", page!!.toString())
            }
            return builder.build().toString()
        }

    /**
     * The IntRange annotations are only hints, so the values are clamped here after the
     * constructor assigns them. For example, page 0 becomes 1 and maxResults -5 becomes 1, while
     * null stays null.
     */
    init {
        val minValue = 1
        if (page != null) page = Math.max(minValue, page!!)
        if (maxResults != null) maxResults = Math.max(minValue, maxResults!!)
    }
}

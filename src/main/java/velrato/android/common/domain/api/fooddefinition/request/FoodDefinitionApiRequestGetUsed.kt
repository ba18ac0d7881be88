/*
 * Builds the food/definition/used GET path for one page of definitions, combining the
 * constructor's page and size with the food-definition sync timestamp loaded on each call.
 */
package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import androidx.annotation.IntRange
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class FoodDefinitionApiRequestGetUsed(
    @IntRange(from = 1) page: Int,
    @IntRange(from = 1) maxResults: Int
) : ApiRequestGet() {

    var page: Int = 0
    var maxResults: Int = 0

    init {
        // @IntRange only guides lint, so the constructor clamps the values itself: page 0 or -3
        // becomes 1, and maxResults likewise never drops below 1.
        this.page = Math.max(1, page)
        this.maxResults = Math.max(1, maxResults)
    }

    override fun getPath(): String {
        val syncFrom = CommonSyncTimestampTracker.loadTimestamp(
                CommonSyncTimestampTracker.Options.FOOD_DEFINITION
        )

        return Uri.parse("food/definition/used").buildUpon()
                .appendQueryParameter("sync_from", syncFrom.value.toString())
                .appendQueryParameter("max_results", maxResults.toString())
                .appendQueryParameter("page", page.toString())
                .build()
                .toString()
    }
}

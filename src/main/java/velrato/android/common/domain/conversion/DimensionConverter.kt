/*
 * Converts dp to whole pixels using the display density from the injected ResourceRetriever.
 */
package velrato.android.common.domain.conversion

import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class DimensionConverter @Inject constructor() {

    @Inject lateinit var resourceRetriever: ResourceRetriever

    fun dpToPx(dp: Float): Int {
        val density = resourceRetriever.getResources().displayMetrics.density
        // Adding 0.5 before truncation rounds non-negative values: 1.5 dp at density 3 gives 4.5 +
        // 0.5 = 5 px.
        return (dp * density + 0.5).toInt()
    }
}

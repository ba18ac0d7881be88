/*
 * Holds the browser's current filter state and turns it into repository queries. Callers set the
 * fields, then call fetchItems once per page.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import androidx.annotation.IntRange
import velrato.android.common.domain.model.difficulty.Difficulty
import javax.inject.Inject

class ActivityBrowserModel @Inject constructor() {

    var searchText: String? = null
    var gpsTrackablesOnly = false
    var primaryMuscle: String? = null

    @Inject
    lateinit var repository: ActivityBrowserItemRepository
    /**
     * Only one equipment key is kept, with "all_equipment" as the default. fetchItems wraps it in
     * a one-element set.
     */
    var equipmentKey = "all_equipment"
    var difficulties: List<Difficulty> = emptyList()

    /**
     * Reads the fields when it is called, so a filter change takes effect on the next page
     * fetched.
     */
    suspend fun fetchItems(@IntRange(from = 1) page: Int): List<ActivityBrowserItem> {
        return repository.getItems(searchText, gpsTrackablesOnly, primaryMuscle, setOf(equipmentKey), difficulties, page)
    }
}

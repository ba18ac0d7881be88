/*
 * Loads one page of browser items. It puts the filter values into an ActivityQueryBuilder, runs
 * the built SQL through RawDatabaseOperation, and maps the cursor it gets back with the injected
 * mapper. The mapper is a field-injected lateinit, so getItems must not run before injection.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import android.database.Cursor
import androidx.annotation.IntRange
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.extensions.mapCursorWith
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import javax.inject.Inject

class ActivityBrowserItemRepository @Inject constructor() : Repository<ActivityBrowserItem>() {

    @Inject lateinit var mapper: ActivityBrowserItemMapper

    /**
     * page starts at 1, as the annotation states. Each call sets pageSize to 50, so page 2 asks
     * the builder for the second block of 50 rows.
     */
    suspend fun getItems(searchText: String?, gpsTrackablesOnly: Boolean, primaryMuscle: String?, equipmentKeys: Set<String>, difficulties: List<Difficulty>, @IntRange(from = 1) page: Int): List<ActivityBrowserItem> {
        // When gpsTrackablesOnly is set, the query uses GPS_TRACKABLES. Otherwise it queries
        // activity definitions.
        val queryBuilder = ActivityQueryBuilder(if (gpsTrackablesOnly) ActivityQueryBuilder.ResultType.GPS_TRACKABLES else ActivityQueryBuilder.ResultType.ACTIVITY_DEFINITION).apply {
            this.equipmentKeys = equipmentKeys
            this.muscleGroup = primaryMuscle
            this.difficulties = difficulties
            this.searchText = searchText
            // Every query from this repository asks for last-used data.
            this.includeLastUsed = true
            this.page = page
            this.pageSize = 50
        }
        val async: AsyncDatabaseOperation<Cursor> = RawDatabaseOperation(queryBuilder.buildQuery())
        val cursor = async.execute()
        // Turns the cursor rows into ActivityBrowserItem objects with the injected mapper.
        return cursor.mapCursorWith(mapper)
    }
}

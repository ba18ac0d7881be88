/*
 * Picks up to 20 random activity definitions for the explore card. On the IO dispatcher it builds
 * a query for definitions matching the "all_equipment" key with classes excluded, runs it as a raw
 * query and maps each chosen cursor row through the injected mapper. The cursor is closed before
 * the list is returned.
 */
package velrato.android.aldeno.presentation.widget.activity.explore.model

import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ActivitiesExploreItemInteractor @Inject constructor() {

    @Inject
    lateinit var activityBrowserItemMapper: ActivityBrowserItemMapper

    suspend fun getActivities(): List<ActivityBrowserItem> {
        return withContext(Dispatchers.IO) {
            val queryBuilder = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.ACTIVITY_DEFINITION)
            queryBuilder.equipmentKeys = setOf("all_equipment")
            queryBuilder.excludeClasses = true
            val activitiesQuery = queryBuilder.buildQuery()

            val cursor = RawDatabaseOperation(activitiesQuery).execute()
            val activities = ArrayList<ActivityBrowserItem>()
            val activityCount = cursor.count
            // An empty result skips the loop and returns an empty list.
            if (activityCount > 0) {
                // Pick at most 20 random rows
                for (activityNumber in (0 until activityCount).shuffled().take(minOf(activityCount, 20))) {
                    // A row that fails to map is logged and skipped, so the list can hold fewer
                    // than 20 items even when more rows exist.
                    try {
                        cursor.moveToPosition(activityNumber)
                        activities.add(activityBrowserItemMapper.fromCursor(cursor))
                    } catch (e: Exception) {
                        Logger.recordException(e)
                    }
                }
            }
            cursor.close()
            activities
        }
    }

    companion object
}

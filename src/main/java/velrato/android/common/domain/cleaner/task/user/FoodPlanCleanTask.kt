/*
 * Deletes every stored food plan and resets the food plan sync timestamp; it injects nothing, so
 * it needs no injection check.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodplan.operation.DeleteAllFoodPlans
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class FoodPlanCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        DeleteAllFoodPlans().execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.FOOD_PLAN)
    }
}

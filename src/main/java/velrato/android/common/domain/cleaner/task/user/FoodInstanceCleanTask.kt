/*
 * Deletes every stored food instance and resets the food instance sync timestamp.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.operation.DeleteAllFoodInstances
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class FoodInstanceCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var foodInstanceDataMapper: FoodInstanceDataMapper

    /**
     * The mapper read throws UninitializedPropertyAccessException when injection was skipped; the
     * timestamp is reset only after the delete returns.
     */
    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        foodInstanceDataMapper
        DeleteAllFoodInstances().execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
    }
}

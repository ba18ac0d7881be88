/*
 * Deletes every stored food definition and resets two sync timestamps, one for each food
 * definition option.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import velrato.android.common.domain.db.fooddefinition.operation.DeleteAllFoodDefinitions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class FoodDefinitionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var foodDefinitionDataMapper: FoodDefinitionDataMapper

    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        foodDefinitionDataMapper
        DeleteAllFoodDefinitions().execute()
        resetTimestamp(CommonSyncTimestampTracker.Options.FOOD_DEFINITION)
        // Both options are reset because the one delete removes every stored definition, whichever
        // of the two syncs wrote it.
        resetTimestamp(CommonSyncTimestampTracker.Options.FOOD_DEFINITION_CLUB)
    }
}

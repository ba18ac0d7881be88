/*
 * Deletes every stored food portion; no sync timestamp is reset.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodportion.FoodPortionDataMapper
import velrato.android.common.domain.db.foodportion.operation.DeleteAllFoodPortions
import javax.inject.Inject

class FoodPortionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var foodPortionDataMapper: FoodPortionDataMapper

    /**
     * Reading the mapper throws UninitializedPropertyAccessException if it was never injected,
     * before any delete.
     */
    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        foodPortionDataMapper
        DeleteAllFoodPortions().execute()
    }
}

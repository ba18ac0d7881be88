/*
 * Deletes every stored food barcode; no sync timestamp is reset.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodbarcode.FoodBarcodeDataMapper
import velrato.android.common.domain.db.foodbarcode.operation.DeleteAllFoodBarcodes
import javax.inject.Inject

class FoodBarcodeCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var foodBarcodeDataMapper: FoodBarcodeDataMapper

    /**
     * The bare mapper read throws UninitializedPropertyAccessException if injection never
     * happened, so nothing is deleted in that case.
     */
    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        foodBarcodeDataMapper
        DeleteAllFoodBarcodes().execute()
    }
}

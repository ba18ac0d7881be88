package velrato.android.common.domain.db.foodbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodbarcode.FoodBarcode

class InsertFoodBarcodes protected constructor() : AsyncDatabaseListTransaction<FoodBarcode>(emptyList()) {

    /**
     * Every call to this method throws, so no row is ever inserted through it.
     */
    override fun countItem(item: FoodBarcode): Int {
        // No mapper is ever set on this operation, so every call fails here.
        throw UninitializedPropertyAccessException("lateinit property mapper has not been initialized")
    }
}

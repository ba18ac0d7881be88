/*
 * Loads the food portions that belong to one local food definition. It selects food_portion rows
 * whose local_food_id equals definitionId and maps the cursor through FoodPortionMapper. The work
 * runs on the IO dispatcher, so callers suspend rather than block.
 */
package velrato.android.common.domain.db.foodportion

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.foodportion.FoodPortionMapper
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoodPortionRepository @Inject constructor() {

    /**
     * This must be injected before the query runs, or the lateinit access throws.
     */
    @Inject
    lateinit var mapper: FoodPortionMapper

    suspend fun findByLocalFoodDefinitionIdAsync(definitionId: Long) = withContext(Dispatchers.IO) {

        val query = SqlQueryBuilder().apply {
            from(FoodPortionTable.TABLE_NAME)
            where(FoodPortionTable.COLUMN_NAME_LOCAL_FOOD_ID)
            equalTo(definitionId)
        }.build()

        val cursor = SelectDatabaseOperation(query).execute()
        // The mapped list is the withContext block's value and therefore the function's result.
        cursor.mapCursorWith(mapper)
    }
}

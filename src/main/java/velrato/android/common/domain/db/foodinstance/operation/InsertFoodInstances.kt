/*
 * Inserts food instances into food_instance with replace-on-conflict, one list element per
 * countItem call. init assigns the mapper directly, so countItem can use it right after
 * construction. Each instance is turned into ContentValues, and countItem reports 1 when a row id
 * above 0 comes back and 0 otherwise, so its results count rows written rather than row ids.
 */
package velrato.android.common.domain.db.foodinstance.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class InsertFoodInstances(foodInstances: List<*>) : AsyncDatabaseListTransaction<Any?>(foodInstances) {
    @Inject
    lateinit var mapper: FoodInstanceMapper

    init {
        DaggerDatabaseComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
        // Assigning here means countItem never reads an uninitialised lateinit field.
        mapper = FoodInstanceMapper()
    }

    override fun countItem(item: Any?): Int {
        val foodInstance = item as FoodInstance
        val insertResult = database.insertWithOnConflict(
                "food_instance",
                null,
                mapper.toContentValues(foodInstance),
                SQLiteDatabase.CONFLICT_REPLACE)

        // insertWithOnConflict gives -1 on failure; for example, a returned row id of 42 counts as
        // 1.
        return if (insertResult > 0) 1 else 0
    }
}

/*
 * Casts the incoming value to a list of FoodDefinition and hands it in slices to the data mapper
 * of mDefinitionsUsed. Each slice's insert is subscribed with error logging only, so a failed
 * batch does not stop the loop. The shared sync-timestamp callback runs once at the end.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import rx.functions.Action1

/**
 * Inserts the food definitions in batches of 200 and then reports success.
 */
class BatchInsertFoodDefinitionsAction(private val mDefinitionsUsed: ForceInsertFoodDefinitionsUsed, private val mOnSuccessUpdateSyncTimestamp: CommonOnSuccessUpdateSyncTimestamp) : Action1<Any> {
    override fun call(foodDefinitions: Any) {
        foodDefinitions as List<FoodDefinition>
        val maxBatchSize = 200
        for (i in foodDefinitions.indices step maxBatchSize) {
            var end = i + maxBatchSize
            // Example: 450 definitions give start indices 0, 200 and 400. The last end would be
            // 600, so it is clamped to 450, giving slices of 200, 200 and 50.
            if (end >= foodDefinitions.size) {
                end = foodDefinitions.size
            }
            val batch = foodDefinitions.subList(i, end)
            mDefinitionsUsed.foodDefinitionDataMapper.insertOrUpdateFoodDefinitions(batch)
                .subscribe(TypeCastAction.INTEGER_INSTANCE, OnErrorLogException())
        }

        // Runs after every batch has been subscribed. An empty list skips the loop and still
        // reports success.
        mOnSuccessUpdateSyncTimestamp.call()
    }
}

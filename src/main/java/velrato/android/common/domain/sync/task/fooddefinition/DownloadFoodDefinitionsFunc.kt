package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import rx.Single
import rx.functions.Func1

class DownloadFoodDefinitionsFunc(private val mBase: DownloadFoodDefinitionsBase, private val mDataFrom: Int) : Func1<List<FoodDefinition>, Single<Int>> {

    // Mode 0 inserts only newer definitions, any other mode inserts or updates all of them
    override fun call(foodDefinitions: List<FoodDefinition>): Single<Int> {
        return when (mDataFrom) {
            0 -> mBase.insertFoodDefinitionsIfNewer.call(foodDefinitions)
            else -> mBase.foodDefinitionDataMapper.insertOrUpdateFoodDefinitions(foodDefinitions)
        }
    }
}

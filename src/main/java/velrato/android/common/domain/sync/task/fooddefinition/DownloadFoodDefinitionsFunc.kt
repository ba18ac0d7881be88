package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import rx.functions.Func1

class DownloadFoodDefinitionsFunc(private val mBase: DownloadFoodDefinitionsBase, private val mDataFrom: Int) : Func1<Any, Any> {

    // Mode 0 inserts only newer definitions, any other mode inserts or updates all of them
    override fun call(foodDefinitions: Any): Any {
        return when (mDataFrom) {
            // The unchecked cast expects the upstream to emit a List<FoodDefinition>. Any other
            // type fails with a ClassCastException.
            0 -> mBase.insertFoodDefinitionsIfNewer.call(foodDefinitions as List<FoodDefinition>)
            else -> mBase.foodDefinitionDataMapper.insertOrUpdateFoodDefinitions(foodDefinitions as List<FoodDefinition>)
        }
    }
}

/*
 * Groups write operations on food definitions as Rx Singles. Setting a remote definition id runs
 * two steps in order: SetRemoteDefinitionId first, then FoodDefinitionRemoteIdUpdater, which
 * rewrites the food instances linked to the definition's local id. The insert-or-update methods
 * wrap InsertOrUpdateFoodDefinitions for a whole list or for one definition with a local id.
 */
package velrato.android.common.domain.db.fooddefinition

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.fooddefinition.operation.InsertOrUpdateFoodDefinitions
import velrato.android.common.domain.db.fooddefinition.operation.SetRemoteDefinitionId
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import javax.inject.Inject
import rx.Single

class FoodDefinitionDataMapper @Inject constructor() : DataMapper() {

    /**
     * FoodDefinitionRemoteIdUpdater reads this to build its where clause and arguments, so it must
     * be injected before setRemoteDefinitionId's chain runs.
     */
    @Inject
    lateinit var foodInstanceDataMapper: FoodInstanceDataMapper

    //region database actions that need to be executed together

    fun setRemoteDefinitionId(foodDefinition: FoodDefinition, remoteFoodDefinitionId: String, urlId: String): Single<Int> {
        // flatMap starts the instance update only after the definition update emits; the returned
        // Single carries the instance update's count, not the first step's.
        return SetRemoteDefinitionId(foodDefinition, remoteFoodDefinitionId, urlId)
            .asSingle()
            .flatMap(FoodDefinitionRemoteIdUpdater(this, foodDefinition, remoteFoodDefinitionId))
    }

    //endregion

    //region general database actions

    fun insertOrUpdateFoodDefinitions(foodDefinitions: List<FoodDefinition>): Single<Int> {
        return InsertOrUpdateFoodDefinitions(foodDefinitions).asSingle()
    }

    fun insertOrUpdateFoodDefinition(definition: FoodDefinition?, localId: Long?): Single<Int> {
        // A null definition throws NullPointerException here; localId is passed on as given, null
        // included.
        return InsertOrUpdateFoodDefinitions(definition!!, localId).asSingle()
    }

    //endregion
}

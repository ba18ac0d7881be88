/*
 * Forms the second step of setting a remote food definition id. It writes the remote id into
 * food_id on every food instance whose local_food_id equals the definition's local id.
 */
package velrato.android.common.domain.db.fooddefinition

import android.content.ContentValues
import velrato.android.common.domain.db.foodinstance.operation.UpdateFoodInstance
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import rx.Single
import rx.functions.Func1

class FoodDefinitionRemoteIdUpdater(
    private val dataMapper: FoodDefinitionDataMapper,
    private val foodDefinition: FoodDefinition,
    private val remoteFoodDefinitionId: String
) : Func1<Int, Single<Int>> {

    /**
     * affectedRows is never read, so this step runs even when the first step changed zero rows.
     */
    override fun call(affectedRows: Int): Single<Int> {
        val instanceMapper = dataMapper.foodInstanceDataMapper

        val values = ContentValues()
        values.put("food_id", remoteFoodDefinitionId)

        val localFoodId = foodDefinition.localId

        return UpdateFoodInstance(
            values,
            instanceMapper.buildWhereClause("local_food_id", localFoodId),
            instanceMapper.getSelectionArgs(localFoodId)
        ).asSingle()
    }
}

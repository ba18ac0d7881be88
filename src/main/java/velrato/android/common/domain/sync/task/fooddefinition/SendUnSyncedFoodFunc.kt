/*
 * Post-processes a result in one of two modes chosen by mMode. The two untyped constructor
 * parameters are cast to whatever that mode expects, so passing the wrong objects fails with a
 * cast or null-assertion exception.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import rx.Single
import rx.functions.Func1

class SendUnSyncedFoodFunc(private val mFirstParam: Any?, private val mSecondParam: Any?, private val mMode: Int) : Func1<Any?, Single<Int>> {

    // Mode 0 stores the remote ids of a sent food definition, any other mode handles a failed food portion request
    override fun call(result: Any?): Single<Int> {
        when (mMode) {

            0 -> {
                val definition = mSecondParam as FoodDefinition
                // Both remoteId and urlId are asserted non-null, so a definition lacking either
                // throws here.
                return (mFirstParam as SendUnSyncedFoodDefinitions?)!!
                    .dataMapper.setRemoteDefinitionId(definition, definition.remoteId!!, definition.urlId!!)
            }

            else -> {
                val sendUnSyncedFoodPortions = (mFirstParam as SendUnSyncedFoodPortions?)!!
                val foodPortion = (mSecondParam as SendUnSyncedFoodPortions.SendFoodPortionsAsPutRequests.PutFoodPortionAction?)!!
                // In this mode, result must be a Throwable.
                val error = result as Throwable
                // A not-found or rate-limited HttpError deletes the local food portion. Any other
                // error yields 0 and leaves the portion in place.
                return if (error is HttpError && error.isNotFoundOrRateLimited) {
                    sendUnSyncedFoodPortions.dataMapper.deleteFoodPortion(foodPortion.foodPortion).asSingle()
                } else {
                    Single.just(0)
                }
            }
        }
    }
}

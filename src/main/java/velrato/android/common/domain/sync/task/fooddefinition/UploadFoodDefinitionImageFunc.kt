/*
 * Chains a food-definition upload step after a previous Int result, which is ignored; mMode picks
 * the step.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestPutImage
import rx.Single
import rx.functions.Func1

class UploadFoodDefinitionImageFunc(private val mSendUnSyncedFoodDefinitions: SendUnSyncedFoodDefinitions, private val mWithImageId: SendUnSyncedFoodDefinitions.UpdateLocalFoodDefinitionWithImageId, private val mMode: Int) : Func1<Int, Single<Int>> {

    // Mode 0 sends the food definition, any other mode puts its image and then stores the remote id
    override fun call(integer: Int): Single<Int> {
        // Mode 0 delegates to the static putFoodDefinition. Otherwise a request body is built from
        // the definition and sent as an image PUT, and the response goes to
        // UpdateLocalFoodDefinitionWithRemoteId, an inner class of the same
        // SendUnSyncedFoodDefinitions instance.
        when (mMode) {
            0 -> return SendUnSyncedFoodDefinitions.putFoodDefinition(mSendUnSyncedFoodDefinitions, mWithImageId.definition)
            else -> return mSendUnSyncedFoodDefinitions.requester.request(FoodDefinitionApiRequestPutImage(mSendUnSyncedFoodDefinitions.requester.toRequestBody(mWithImageId.definition)))
                    .flatMap(mSendUnSyncedFoodDefinitions.UpdateLocalFoodDefinitionWithRemoteId(mWithImageId.definition))
        }
    }
}

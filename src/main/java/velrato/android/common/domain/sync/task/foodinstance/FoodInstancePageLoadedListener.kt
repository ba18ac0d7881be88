/*
 * Connects a DownloadFoodInstances to the requester's page callback. Each createPageMapper call
 * builds a new InsertOrDeleteFoodInstances, unchecked-cast to the Func1 type the requester
 * expects.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.model.foodinstance.FoodInstance
import rx.Single
import rx.functions.Func1

class FoodInstancePageLoadedListener(val getAllFoodInstances: DownloadFoodInstances) : FoodInstanceRequester.OnPageLoadedListener {

    override fun createPageMapper(): Func1<List<FoodInstance>, Single<Number>> {
         return getAllFoodInstances.InsertOrDeleteFoodInstances() as Func1<List<FoodInstance>, Single<Number>>
    }
}

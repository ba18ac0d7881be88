/*
 * Maps one downloaded food instance to a Single that inserts it locally, using the downloader's
 * data mapper as receiver; a null argument throws before any insert.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.domain.db.foodinstance.operation.InsertFoodInstances
import velrato.android.common.domain.model.foodinstance.FoodInstance
import rx.Single
import rx.functions.Func1

class InsertDownloadedFoodInstance(
    val downloader: DownloadFoodInstances
) : Func1<FoodInstance, Single<Int>> {

    override fun call(foodInstance: FoodInstance?) = with(downloader.dataMapper) {
        InsertFoodInstances(listOf(foodInstance!!)).asSingle()
    }
}

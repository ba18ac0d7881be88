/*
 * Updates the local row whose inst_id equals the remote id of insertIfNewer.mFoodInstance. Its
 * columns are overwritten with that instance's content values from foodInstanceMapper, and the
 * update is returned as a Single.
 */
package velrato.android.common.domain.sync.task.foodinstance

import android.content.ContentValues
import velrato.android.common.domain.db.foodinstance.operation.UpdateFoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstance
import rx.Single
import rx.functions.Func1

class UpdateIfNewerFoodInstance(
    val downloader: DownloadFoodInstances,
    val insertIfNewer: DownloadFoodInstances.InsertIfNewer
) : Func1<FoodInstance, Single<Int>> {

    override fun call(foodInstance: FoodInstance?) = with(downloader.dataMapper) {
        // The argument passed to call is ignored; the values come from insertIfNewer.mFoodInstance.
        val newerFoodInstance = insertIfNewer.mFoodInstance
        val remoteId = newerFoodInstance.remoteId
        val values: ContentValues = foodInstanceMapper.toContentValues(newerFoodInstance)
        // Matching on inst_id updates every row with that remote id, whatever its local _id.
        UpdateFoodInstance(values, buildWhereClause("inst_id", remoteId), getSelectionArgs(remoteId)).asSingle()
    }
}

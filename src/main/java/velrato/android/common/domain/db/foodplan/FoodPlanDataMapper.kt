package velrato.android.common.domain.db.foodplan

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.foodplan.operation.SetRemoteId
import velrato.android.common.domain.model.foodplan.FoodPlan
import rx.Observable
import javax.inject.Inject

/**
 * Database actions on food plans.
 */
class FoodPlanDataMapper @Inject constructor() : DataMapper() {

    /**
     * Stores the server id of a plan once it has been sent; emits the number of rows changed.
     */
    fun setRemoteId(foodPlan: FoodPlan, remoteId: Long): Observable<Int> = SetRemoteId(foodPlan, remoteId).asSingle().toObservable()
}

/*
 * Downloads food plans from the server, stores them locally and records the food plan sync
 * timestamp, all inside one blocking subscription. fetchFoodPlans and createSuccessLogger are open
 * hooks, while the final call fixes the order: fetch, insert, then report success. Any failure
 * along that path goes to the sync error handler instead.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.db.foodplan.operation.InsertFoodPlans
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

open class DownloadFoodPlans @Inject constructor() : Single.OnSubscribe<Long> {
    @Inject
    lateinit var requester: FoodPlanRequester

    open var mapper = FoodPlanDataMapper()

    open suspend fun fetchFoodPlans(): List<FoodPlan> {
        return requester.retrieveFoodPlans()
    }

    open fun createSuccessLogger(subscriber: SingleSubscriber<in Long>): OnSuccessLogTime<*> {
        return CommonOnSuccessUpdateSyncTimestamp(subscriber, "food plans downloaded : sync task finished", CommonSyncTimestampTracker.Options.FOOD_PLAN)
    }

    /**
     * runBlocking holds the subscribing thread until the suspend fetch and the insert finish.
     */
    final override fun call(subscriber: SingleSubscriber<in Long>) {
        runBlocking {
          try {
            val list = fetchFoodPlans()
            // Because the insert comes before the success logger, the timestamp advances only
            // after the plans are stored.
            InsertFoodPlans(list).execute()
            createSuccessLogger(subscriber).call()
          } catch (e: Throwable) {
            OnSyncError(subscriber).call(e)
          }
        }
    }
}

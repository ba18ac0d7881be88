/*
 * Provides the food plan step that CoachClientFoodPlanSyncTask wraps with Single.create. It
 * answers once per subscription through the given subscriber.
 */
package velrato.android.aldeno.domain.sync.task.coach.foodplan

import velrato.android.coaching.domain.api.client.requester.CoachClientFoodPlanRequester
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the selected coach client's food plans and stores them.
 * The coach requester holds no call for this yet, so the step finishes with 0.
 */
class CoachClientDownloadFoodPlans @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: FoodPlanRequester

    @Inject
    lateinit var coachClientFoodPlanRequester: CoachClientFoodPlanRequester

    /**
     * Succeeds synchronously and never errors, so the task's Single always yields 0.
     */
    override fun call(subscriber: SingleSubscriber<in Number>) {
        subscriber.onSuccess(0)
    }
}

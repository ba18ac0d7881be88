/*
 * Provides the plan instance step that CoachClientPlanInstanceSyncTask wraps with Single.create.
 * Its call runs once per subscription and answers through the given subscriber.
 */
package velrato.android.aldeno.domain.sync.task.coach.planinstance

import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.coaching.domain.api.client.requester.CoachClientPlanInstanceRequester
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the selected coach client's plan instances and stores them.
 * The coach requester holds no call for this yet, so the step finishes with 0.
 */
class CoachClientDownloadPlanInstances @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: PlanInstanceRequester

    @Inject
    lateinit var dataMapper: PlanInstanceDataMapper

    @Inject
    lateinit var coachClientPlanInstanceRequester: CoachClientPlanInstanceRequester

    /**
     * Succeeds synchronously and never errors, so the plan instance task always gets 0 from this
     * step.
     */
    override fun call(subscriber: SingleSubscriber<in Number>) {
        subscriber.onSuccess(0)
    }
}

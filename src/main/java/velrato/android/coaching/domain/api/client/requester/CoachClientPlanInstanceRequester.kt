/*
 * Holds the injected plan instance mapper and activity_core client for plan instance requests
 * about a coach's client, next to what ApiRequester brings. Both are field-injected after
 * construction.
 */
package velrato.android.coaching.domain.api.client.requester

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.common.data.api.requester.ApiRequester
import javax.inject.Inject

/**
 * Plan instance calls for the coach's selected client.
 */
class CoachClientPlanInstanceRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: PlanInstanceMapper

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient
}

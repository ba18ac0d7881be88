/*
 * Holds the injected activity mapper, user details and activity_core client that activity requests
 * for a coach's client build on, together with what ApiRequester brings.
 */
package velrato.android.coaching.domain.api.client.requester

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * Activity calls for the coach's selected client, through the classic ApiClient and the
 * activity_core client.
 */
class CoachClientActivityRequester @Inject constructor() : ApiRequester() {

    /**
     * Set by field injection after construction; none of these may be read before that.
     */
    @Inject
    lateinit var mapper: ActivityMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient
}

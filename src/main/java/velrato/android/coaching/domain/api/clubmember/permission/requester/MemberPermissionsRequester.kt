/*
 * Holds the injected permissions mapper and CoachApiClient for member permission requests; both
 * are set by field injection after construction.
 */
package velrato.android.coaching.domain.api.clubmember.permission.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper
import javax.inject.Inject

/**
 * Member permission calls of the coach API.
 */
class MemberPermissionsRequester @Inject constructor() {

    @Inject
    lateinit var mapper: MemberPermissionsMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient
}

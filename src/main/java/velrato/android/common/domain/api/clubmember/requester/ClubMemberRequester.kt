package velrato.android.common.domain.api.clubmember.requester

import velrato.android.common.data.api.requester.ApiRequester
import javax.inject.Inject

/**
 * Sends the club member requests (add, update and unsubscribe a member) through the injected
 * api client.
 */
class ClubMemberRequester @Inject constructor() : ApiRequester()

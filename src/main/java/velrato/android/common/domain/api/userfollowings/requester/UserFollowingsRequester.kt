/*
 * Holds the injected helpers for followings requests; the class adds no methods, so requests go
 * through what it inherits from ApiRequester.
 */
package velrato.android.common.domain.api.userfollowings.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import javax.inject.Inject

/**
 * Sends requests for the users someone follows; callers take the user id from userDetails, parse
 * the pages with apiResponseParser and map them with userMapper.
 */
class UserFollowingsRequester @Inject constructor() : ApiRequester() {

    /**
     * The same parser type UserSearchRequester holds, so both read their pages as
     * UserCompactApiResponse.
     */
    @Inject
    lateinit var apiResponseParser: UserCompactApiResponseParser

    @Inject
    lateinit var userMapper: UserCompactMapper

    @Inject
    lateinit var userDetails: UserDetails
}

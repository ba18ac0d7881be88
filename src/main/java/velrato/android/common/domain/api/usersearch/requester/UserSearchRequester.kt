/*
 * Holds the injected parser and mapper for user search; the class adds no methods, so requests go
 * through what it inherits from ApiRequester.
 */
package velrato.android.common.domain.api.usersearch.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import javax.inject.Inject

/**
 * Sends user search requests; callers parse the pages with apiResponseParser and map them with
 * userMapper.
 */
class UserSearchRequester @Inject constructor() : ApiRequester() {

    /**
     * Reads pages as UserCompactApiResponse.
     */
    @Inject
    lateinit var apiResponseParser: UserCompactApiResponseParser

    @Inject
    lateinit var userMapper: UserCompactMapper
}

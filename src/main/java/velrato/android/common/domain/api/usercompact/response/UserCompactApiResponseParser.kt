/*
 * Tells the generic ApiResponseParser to read compact-user bodies as UserCompactApiResponse; the
 * search and followings requesters both hold one.
 */
package velrato.android.common.domain.api.usercompact.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel
import javax.inject.Inject

class UserCompactApiResponseParser @Inject constructor() : ApiResponseParser<UserCompactApiResponse, UserCompactJsonModel>() {

    override val apiResponseType: Class<UserCompactApiResponse>
        get() = UserCompactApiResponse::class.java
}

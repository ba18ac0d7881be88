/*
 * Tells the generic ApiResponseParser to read user profile bodies as UserProfileApiResponse,
 * producing UserProfileJsonModels.
 */
package velrato.android.common.domain.api.userprofile.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel
import javax.inject.Inject

class UserProfileApiResponseParser @Inject constructor() : ApiResponseParser<UserProfileApiResponse, UserProfileJsonModel>() {

    /**
     * Class the base parser reads the body into.
     */
    override val apiResponseType: Class<UserProfileApiResponse>
        get() = UserProfileApiResponse::class.java
}

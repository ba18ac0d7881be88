/*
 * Tells the generic ApiResponseParser to read user/current bodies as UserCurrentApiResponse;
 * UserRequester uses it to get UserJsonModels.
 */
package velrato.android.common.domain.api.user.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel
import javax.inject.Inject

class UserCurrentApiResponseParser @Inject constructor() : ApiResponseParser<UserCurrentApiResponse, UserJsonModel>() {

    override val apiResponseType: Class<UserCurrentApiResponse>
        get() = UserCurrentApiResponse::class.java
}

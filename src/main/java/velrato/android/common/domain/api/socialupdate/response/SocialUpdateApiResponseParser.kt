/*
 * Binds the shared ApiResponseParser to social updates: apiResponseType names
 * SocialUpdateApiResponse as the class to read, with SocialUpdateJsonModel as the item type.
 */
package velrato.android.common.domain.api.socialupdate.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import javax.inject.Inject

class SocialUpdateApiResponseParser @Inject constructor() : ApiResponseParser<SocialUpdateApiResponse, SocialUpdateJsonModel>() {

    override val apiResponseType: Class<SocialUpdateApiResponse>
        get() = SocialUpdateApiResponse::class.java
}

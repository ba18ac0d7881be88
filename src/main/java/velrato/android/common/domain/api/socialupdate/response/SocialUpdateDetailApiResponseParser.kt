/*
 * Binds the generic response parser to SocialUpdateDetailApiResponse, whose payload model is
 * SocialUpdateJsonModel.
 */
package velrato.android.common.domain.api.socialupdate.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import javax.inject.Inject

class SocialUpdateDetailApiResponseParser @Inject constructor() : ApiResponseParser<SocialUpdateDetailApiResponse, SocialUpdateJsonModel>() {

    /**
     * Supplies the concrete class at runtime, since JVM generics erase the type argument.
     */
    override val apiResponseType: Class<SocialUpdateDetailApiResponse>
        get() = SocialUpdateDetailApiResponse::class.java
}

/*
 * Binds the generic ApiResponseParser to the banner types; its only member names BannerApiResponse
 * as its response class.
 */
package velrato.android.common.domain.api.banner.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel
import javax.inject.Inject

class BannerApiResponseParser @Inject constructor() : ApiResponseParser<BannerApiResponse, BannerJsonModel>() {

    override val apiResponseType: Class<BannerApiResponse>
        get() = BannerApiResponse::class.java
}

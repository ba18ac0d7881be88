/*
 * Points the shared ApiResponseParser at GroupDetailApiResponse, yielding at most one
 * GroupJsonModel per response; GroupRequester exposes it as detailApiResponseParser.
 */
package velrato.android.common.domain.api.group.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel
import javax.inject.Inject

class GroupDetailApiResponseParser @Inject constructor() : ApiResponseParser<GroupDetailApiResponse, GroupJsonModel>() {

    override val apiResponseType: Class<GroupDetailApiResponse>
        get() = GroupDetailApiResponse::class.java
}

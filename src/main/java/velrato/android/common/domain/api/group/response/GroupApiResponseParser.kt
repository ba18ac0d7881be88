/*
 * Points the shared ApiResponseParser at GroupApiResponse, so GroupRequester's list calls get
 * GroupJsonModel items from its results.
 */
package velrato.android.common.domain.api.group.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel
import javax.inject.Inject

class GroupApiResponseParser @Inject constructor() : ApiResponseParser<GroupApiResponse, GroupJsonModel>() {

    override val apiResponseType: Class<GroupApiResponse>
        get() = GroupApiResponse::class.java
}

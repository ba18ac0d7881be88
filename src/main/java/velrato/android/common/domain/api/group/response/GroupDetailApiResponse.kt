/*
 * Wraps the single group of a detail response for BaseApiResponse: listOfNotNull turns a parsed
 * group into a one-item list and a missing group into an empty list.
 */
package velrato.android.common.domain.api.group.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel

/** A response whose "result" is one group object; results holds it, or nothing. */
@JsonObject
class GroupDetailApiResponse : BaseApiResponse<GroupJsonModel>() {
    @JsonField
    var result: GroupJsonModel? = null

    override val results: List<GroupJsonModel>
        get() = listOfNotNull(result)
}

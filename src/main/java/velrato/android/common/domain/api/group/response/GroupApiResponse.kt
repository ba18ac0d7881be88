/*
 * Holds the groups of a list response. results gives BaseApiResponse users the same list the
 * mapper assigned, which is empty before parsing.
 */
package velrato.android.common.domain.api.group.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class GroupApiResponse : BaseApiResponse<GroupJsonModel>() {
    @JsonField
    var result: MutableList<GroupJsonModel> = mutableListOf()

    override val results: List<GroupJsonModel>
        get() = result
}

package velrato.android.common.domain.api.groupmember.response

import velrato.android.common.domain.api.groupmember.jsonmodel.GroupMemberJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

/** The members of a group, under the "result" key. */
class GroupMembersGetResponse(
    override var result: List<GroupMemberJsonModel> = emptyList()
) : GetResponseWithListResult<GroupMemberJsonModel>

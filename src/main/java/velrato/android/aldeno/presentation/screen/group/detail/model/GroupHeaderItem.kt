package velrato.android.aldeno.presentation.screen.group.detail.model

import velrato.android.common.domain.api.groupmember.jsonmodel.GroupMemberJsonModel
import velrato.android.common.presentation.adapter.ListItem

class GroupHeaderItem(
        val groupId: Int,
        val isMember: Boolean,
        val avatarUrl: String?,
        val members : List<GroupMemberJsonModel>,
        val isOpen : Boolean) : ListItem {

    /**
     * A fixed id of -2147483648 as a Long, the same for every header item.
     */
    override val uniqueId: Long
        get() = Int.MIN_VALUE.toLong()

    override val viewType: Int
        get() = 0
}

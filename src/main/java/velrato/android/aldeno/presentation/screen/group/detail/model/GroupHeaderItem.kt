/*
 * The header row of a group detail list, holding the avatar, membership, member count, members and
 * privacy flag.
 */
package velrato.android.aldeno.presentation.screen.group.detail.model

import velrato.android.common.domain.api.groupmember.jsonmodel.GroupMemberJsonModel
import velrato.android.common.presentation.adapter.ListItem

class GroupHeaderItem(
        val avatarUrl: String?,
        val isMember: Boolean,
        val memberCount: Int,
        val members : List<GroupMemberJsonModel>,
        val isPrivate : Boolean) : ListItem {

    /**
     * This ID is fixed at -2147483648, so the header keeps one constant ID.
     */
    override val uniqueId: Long
        get() = Int.MIN_VALUE.toLong()

    override fun getViewType(): Int = 0
}

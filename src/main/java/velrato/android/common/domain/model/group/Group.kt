/*
 * Holds one group with its flags and counts. The last four flags have defaults, so a group can be
 * built without them. The other members are read-only aliases or negations of constructor fields.
 */
package velrato.android.common.domain.model.group

/**
 * A group as the group endpoints and the fitgroup table hold it. The flags the group endpoints do
 * not send (admin, coach group, invisible, exclude current user) stay false unless given.
 */
class Group(
    val id: Int,
    val name: String,
    val description: String,
    val language: String,
    val isOpen: Boolean,
    val allowedToComment: Int,
    val isPostable: Boolean,
    val memberCount: Int,
    val isJoined: Boolean,
    val hasPendingRequest: Boolean,
    val clubId: Long?,
    val avatarUrl: String?,
    val headerImageUrl: String?,
    val isMemberListHidden: Boolean,
    val isAdmin: Boolean = false,
    val isCoachGroup: Boolean = false,
    val isInvisible: Boolean = false,
    val isExcludeCurrentUser: Boolean = false
) {
    val groupId: Int
        get() = id

    val imageUrl: String?
        get() = avatarUrl

    val isMember: Boolean
        get() = isJoined

    /** A group that can't be joined freely. */
    val isPrivate: Boolean
        get() = !isOpen

    /**
     * Returns isJoined, the same value that isMember gives.
     */
    fun amIMember(): Boolean = isJoined
}

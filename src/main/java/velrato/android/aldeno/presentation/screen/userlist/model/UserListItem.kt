package velrato.android.aldeno.presentation.screen.userlist.model

/**
 * One user row of the follower, following, likers and user search lists.
 */
data class UserListItem(
    val userId: Int,
    val displayName: String,
    val avatar: String,
    val isOnline: Boolean
)

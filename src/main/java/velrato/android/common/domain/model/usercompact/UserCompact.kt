package velrato.android.common.domain.model.usercompact

/**
 * The short form of a user shown in user lists.
 */
data class UserCompact(
    val userId: Int,
    val displayName: String,
    val avatar: String,
    val isOnline: Boolean
)

/*
 * Holds a message as read from the API and turns it into a SocialUpdate for the stream. toModel
 * copies every field across and uses the message id both as the update id and as its messageId.
 * The caller decides through isMessage how the update is flagged. toSocialUpdate ignores the group
 * id and always passes true.
 */
package velrato.android.common.domain.model.message

import velrato.android.common.domain.model.socialupdate.SocialUpdate

/**
 * A message posted on a user's stream or in a group. It is shown in the stream as a social update.
 */
class Message(
    val messageId: Long,
    val userId: Int,
    val userDisplayName: String,
    val userAvatar: String,
    val text: String,
    val imageUrl: String?,
    val imageWidth: Int,
    val imageHeight: Int,
    val timestamp: Int,
    val commentsAllowed: Boolean,
    val commentCount: Int,
    val likeCount: Int,
    val likedByUser: Boolean
) {

    /** The stream entry for this message; the update's id is the message id. */
    fun toModel(isMessage: Boolean): SocialUpdate {
        // Every argument is named, so the copy does not depend on SocialUpdate's parameter order.
        // A null imageUrl passes through together with whatever width and height were read.
        return SocialUpdate(
            id = messageId,
            userId = userId,
            messageId = messageId,
            isMessage = isMessage,
            primaryContent = text,
            imageUrl = imageUrl,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            commentsEnabled = commentsAllowed,
            commentCount = commentCount,
            userDisplayName = userDisplayName,
            userAvatar = userAvatar,
            likeCount = likeCount,
            likedByUser = likedByUser,
            timestamp = timestamp
        )
    }

    /** A message of the given group as a stream entry; it is liked and commented as a message. */
    @Suppress("UNUSED_PARAMETER")
    fun toSocialUpdate(groupId: Int): SocialUpdate = toModel(true)
}

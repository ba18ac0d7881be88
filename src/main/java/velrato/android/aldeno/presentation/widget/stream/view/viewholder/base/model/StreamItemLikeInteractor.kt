/*
 * Sends a like or unlike for a social update on the IO dispatcher, then changes the update's liked
 * flag and like count in place. A message is addressed by its message id when it has one;
 * otherwise the update's own id is used.
 */
package velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import javax.inject.Inject

/**
 * Likes or unlikes a stream item. Updates that stand for a message are liked through the message
 * requester, all others through the social update requester.
 */
class StreamItemLikeInteractor @Inject constructor() {

    @Inject lateinit var messageRequester: MessageRequester

    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester

    /**
     * Flips the like state of the update, sends it and keeps the like count in step.
     */
    suspend fun toggleLike(socialUpdate: SocialUpdate) {
        val like = !socialUpdate.likedByUser
        // If the request throws, the exception leaves toggleLike before the fields below change,
        // so the local state only follows a successful send.
        withContext(Dispatchers.IO) {
            val messageId = socialUpdate.messageId
            if (socialUpdate.isMessage && messageId != null) {
                if (like) messageRequester.like(messageId) else messageRequester.unlike(messageId)
            } else {
                if (like) socialUpdateRequester.like(socialUpdate.id) else socialUpdateRequester.unlike(socialUpdate.id)
            }
        }
        socialUpdate.likedByUser = like
        // The count never drops below 0: liking at 4 gives 5, and unliking at 0 stays 0.
        socialUpdate.likeCount = Math.max(0, socialUpdate.likeCount + if (like) 1 else -1)
    }
}
